/*
 * Robolectric tests for the settings screen. Each language radio button writes its code to
 * `languages` in the `settings` preferences, and `LessonActivity` then shows meanings in that
 * language. Three sections open from a button and close from their label. An eleventh tap on
 * about-us reveals a debug field whose entered code can change `unlock` in `grade`. The privacy
 * line opens `PrivacyActivity`, and share sends a plain-text store link.
 */
package com.cynelor.kanji123;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * JUnit makes a new instance for each test, so these fields point at the current test's
     * application.
     */
    private final android.content.Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences settings = app.getSharedPreferences("settings", 0);
    private final SharedPreferences grade = app.getSharedPreferences("grade", 0);

    private static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void choosingFrenchMakesTheLessonScreenFrench() {
        SettingsActivity a = open();
        // The language section starts hidden, and the button must reveal it.
        a.findViewById(R.id.bt_language).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.sv_language).getVisibility());
        a.findViewById(R.id.rb_FR).performClick();
        assertEquals("FR", settings.getString("languages", null));
        a.findViewById(R.id.bt_batsuL).performClick();
        assertTrue(a.isFinishing());

        // Lesson `0` is opened after the screen closes, to show that the stored code is read by
        // another screen.
        LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class,
                new Intent().putExtra("lesson", "0")).setup().get();
        assertEquals("montagne", ((TextView) lesson.findViewById(R.id.tv_mean1)).getText().toString());
    }

    @Test
    public void eachRadioStoresItsCodeAndTheStoredOneStartsChecked() {
        // The code is stored before opening, so the matching radio must start checked, and opening
        // must not overwrite the code.
        settings.edit().putString("languages", "KO").commit();
        SettingsActivity a = open();
        assertTrue(((RadioButton) a.findViewById(R.id.rb_KO)).isChecked());
        assertEquals("KO", settings.getString("languages", null));
        // `ids` and `codes` are paired by index; each click must replace the stored code with its
        // own.
        int[] ids = {R.id.rb_IN, R.id.rb_DE, R.id.rb_EN, R.id.rb_SP, R.id.rb_FR, R.id.rb_PO,
                R.id.rb_VI, R.id.rb_RU, R.id.rb_TH, R.id.rb_KO, R.id.rb_ZK, R.id.rb_ZH};
        String[] codes = {"IN", "DE", "EN", "SP", "FR", "PO", "VI", "RU", "TH", "KO", "ZK", "ZH"};
        for (int i = 0; i < ids.length; i++) {
            a.findViewById(ids[i]).performClick();
            assertEquals(codes[i], settings.getString("languages", null));
        }
    }

    @Test
    public void sectionsOpenAndCloseFromButtonOrLabel() {
        SettingsActivity a = open();
        // Each row holds the opening button, the label that closes the section, and the section
        // itself.
        int[][] toggles = {{R.id.bt_language, R.id.tv_language, R.id.sv_language},
                {R.id.bt_aboutus, R.id.tv_about, R.id.ll_aboutus},
                {R.id.bt_otherapp, R.id.tv_otherApps, R.id.ll_otherapp}};
        for (int[] t : toggles) {
            View section = a.findViewById(t[2]);
            assertEquals(View.GONE, section.getVisibility());
            a.findViewById(t[0]).performClick();
            assertEquals(View.VISIBLE, section.getVisibility());
            a.findViewById(t[1]).performClick();
            assertEquals(View.GONE, section.getVisibility());
        }
    }

    @Test
    public void elevenAboutUsTapsRevealDebugFieldWhoseUnlockCodeIsStored() {
        // `unlock` starts at 1, so a rejected code can be seen to leave it unchanged.
        grade.edit().putInt("unlock", 1).commit();
        SettingsActivity a = open();
        EditText debug = a.findViewById(R.id.et_debug);
        // The button is tapped ten times with the field staying hidden; only the eleventh tap
        // reveals it.
        for (int i = 0; i < 10; i++) a.findViewById(R.id.bt_aboutus).performClick();
        assertEquals(View.GONE, debug.getVisibility());
        a.findViewById(R.id.bt_aboutus).performClick();
        assertEquals(View.VISIBLE, debug.getVisibility());

        // `hello` must change neither `unlock` nor `removeAds`, while `ul333` must set `unlock` to
        // 3.
        enter(debug, "hello");
        assertEquals(1, grade.getInt("unlock", -1));
        assertFalse(settings.contains("removeAds"));
        enter(debug, "ul333");
        assertEquals(3, grade.getInt("unlock", -1));
    }

    /**
     * Only a key-down event is sent; the assertions after each call expect that to be enough to
     * apply the code.
     */
    private static void enter(EditText field, String code) {
        field.setText(code);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void privacyLineOpensPolicyAndShareSendsPlainText() {
        SettingsActivity a = open();
        a.findViewById(R.id.tv_privacy).performClick();
        Intent privacy = shadowOf(a).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        PrivacyActivity p = Robolectric.buildActivity(PrivacyActivity.class, privacy).setup().get();
        // The policy text is read as the first child of the scroll container that is the content
        // view's first child.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) p.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) scroll.getChildAt(0)).getText().toString().startsWith("Privacy policy"));

        a.findViewById(R.id.bt_share).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/"));
    }
}
