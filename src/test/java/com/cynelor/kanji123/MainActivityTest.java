/*
 * Checks the top screen across launches. It picks a language code from the device locale, stores
 * it under "languages", and shows an intro dialog until "shokai" is false. It enables level
 * buttons and the map image from the "unlock" count in the "grade" preferences and gates level 3
 * on the premium purchase. It asks for a review every eleventh launch until answered. State lives
 * in shared preferences, the default Locale and BillingHelper.testPurchases, and tearDown() puts
 * the static parts back.
 */
package com.cynelor.kanji123;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import billing.play.store.inapp.iab.helper.util.BillingHelper;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Captured per test so that tearDown() can restore the process-wide default that the locale
     * test changes.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() {
        // The purchase list is static, so a purchase added in one test would otherwise be seen by
        // the next.
        BillingHelper.testPurchases.clear();
        Locale.setDefault(locale);
    }

    private SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The most recent dialog in the process, which may come from an earlier launch in the same
     * test.
     */
    private AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private String introText() {
        return ((TextView) dialog().findViewById(R.id.tv_shokai1)).getText().toString();
    }

    /**
     * 0 stands for no map drawable, as when no level is unlocked.
     */
    private int map(MainActivity a) {
        ImageView map = a.findViewById(R.id.iv_topmap);
        return map.getDrawable() == null ? 0 : shadowOf(map.getDrawable()).getCreatedFromResId();
    }

    private Intent clickAndNext(MainActivity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    @Config(qualifiers = "de")
    public void firstLaunchInGermanShowsIntroAndUnlockedLevels() {
        // Unlock 2 opens levels 2 and 3, but level 3 is premium, so its tap shows a toast and
        // starts nothing.
        prefs("grade").edit().putInt("unlock", 2).commit();
        MainActivity a = launch();
        // Under the de qualifier, the stored code is DE and the intro is the German text.
        assertEquals("DE", prefs("settings").getString("languages", null));
        assertEquals(a.getString(R.string.de_shokai1), introText());
        assertTrue(a.findViewById(R.id.bt_lv2).isEnabled() && a.findViewById(R.id.bt_lv3).isEnabled());
        assertFalse(a.findViewById(R.id.bt_lv4).isEnabled());
        assertEquals(R.drawable.topmap2, map(a));
        assertNull(clickAndNext(a, R.id.bt_lv3));
        assertEquals("This level is for \"Premium user\".", ShadowToast.getTextOfLatestToast());
        Intent next = clickAndNext(a, R.id.bt_lv1);
        assertEquals(SelectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Level 1", next.getStringExtra("level"));
    }

    @Test
    public void localeChoosesLanguageAndIntroText() {
        // Each row holds the locale tag, expected code, intro text and positive button label.
        // Indonesian and Malay share IN, Taiwan and Hong Kong Chinese give ZH, and mainland
        // Chinese gives ZK. Japanese, with no entry of its own, falls back to EN.
        Object[][] cases = {{"id", "IN", R.string.in_shokai1, R.string.in_shokai4},
                {"ms", "IN", R.string.in_shokai1, R.string.in_shokai4}, {"es", "SP", R.string.es_shokai1, R.string.es_shokai4},
                {"pt-BR", "PO", R.string.po_shokai1, R.string.po_shokai4}, {"zh-TW", "ZH", R.string.zh_shokai1, R.string.zh_shokai4},
                {"zh-HK", "ZH", R.string.zh_shokai1, R.string.zh_shokai4}, {"zh-CN", "ZK", R.string.zk_shokai1, R.string.zk_shokai4},
                {"ja-JP", "EN", R.string.shokai1, R.string.shokai4}};
        for (Object[] c : cases) {
            // Clearing the settings each round makes the launch a first one again, so the intro
            // shows and the language is chosen anew.
            prefs("settings").edit().clear().commit();
            Locale.setDefault(Locale.forLanguageTag((String) c[0]));
            MainActivity a = launch();
            assertEquals((String) c[0], c[1], prefs("settings").getString("languages", null));
            assertEquals(a.getString((Integer) c[2]), introText());
            assertEquals(a.getString((Integer) c[3]), dialog().getButton(BUTTON_POSITIVE).getText().toString());
        }
        // Having shown the intro, the screen writes false under "shokai".
        assertFalse(prefs("settings").getBoolean("shokai", true));
    }

    @Test
    public void unlockLevelEnablesButtonsAndMap() {
        int[] buttons = {R.id.bt_lv2, R.id.bt_lv3, R.id.bt_lv4, R.id.bt_lv5};
        // Indexed by unlock count: the map shows topmapN for N unlocked levels and nothing at 0.
        int[] maps = {0, R.drawable.topmap1, R.drawable.topmap2, R.drawable.topmap3, R.drawable.topmap4, R.drawable.topmap5};
        for (int unlock = 0; unlock <= 5; unlock++) {
            prefs("grade").edit().putInt("unlock", unlock).commit();
            MainActivity a = launch();
            for (int b = 0; b < 4; b++) {
                // Button b opens level b + 2, so it is enabled only when b < unlock.
                assertEquals("unlock " + unlock, b < unlock, a.findViewById(buttons[b]).isEnabled());
            }
            assertEquals(unlock == 0 ? View.VISIBLE : View.INVISIBLE, a.findViewById(R.id.tv_main_unlock).getVisibility());
            assertEquals(maps[unlock], map(a));
            assertEquals(View.VISIBLE, a.findViewById(R.id.bt_getpremium).getVisibility());
        }
    }

    @Test
    public void ownedPremiumOnFirstLaunchOpensLevel3AndHidesOffer() {
        // Owning the product on launch sets removeAds, hides the offer button and lets level 3
        // open.
        BillingHelper.testPurchases.add("kanji123_premium");
        prefs("grade").edit().putInt("unlock", 2).commit();
        MainActivity a = launch();
        assertTrue(prefs("settings").getBoolean("removeAds", false));
        assertEquals(View.GONE, a.findViewById(R.id.bt_getpremium).getVisibility());
        assertEquals("Level 3", clickAndNext(a, R.id.bt_lv3).getStringExtra("level"));
        assertEquals(PremiumActivity.class.getName(), clickAndNext(a, R.id.bt_getpremium).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), clickAndNext(a, R.id.bt_settings).getComponent().getClassName());
    }

    /**
     * A stored count of 10 makes this launch the eleventh, so the review dialog is the latest
     * dialog; idling the main looper lets the button's handler run.
     */
    private MainActivity launchAndTapReview(int which) {
        prefs("settings").edit().putInt("review_count", 10).commit();
        MainActivity a = launch();
        dialog().getButton(which).performClick();
        ShadowLooper.idleMainLooper();
        return a;
    }

    @Test
    public void reviewIsAskedEveryEleventhLaunchUntilAnswered() {
        // With the intro already seen, only the review dialog can appear.
        prefs("settings").edit().putBoolean("shokai", false).commit();
        for (int i = 1; i <= 10; i++) {
            launch();
            assertNull(ShadowDialog.getLatestDialog());
        }
        // The eleventh launch asks and resets the count to 0.
        launch();
        assertEquals(0, prefs("settings").getInt("review_count", -1));
        assertEquals("Sure", dialog().getButton(BUTTON_POSITIVE).getText().toString());
        // Neutral leaves "review" false, so the question comes back later; negative sets it true.
        launchAndTapReview(BUTTON_NEUTRAL);
        assertFalse(prefs("settings").getBoolean("review", false));
        launchAndTapReview(BUTTON_NEGATIVE);
        assertTrue(prefs("settings").getBoolean("review", false));
        // Once "review" is true, a launch shows no new dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        launch();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        prefs("settings").edit().putBoolean("review", false).commit();
        // Positive also sets "review" and opens the app's store page.
        MainActivity a = launchAndTapReview(BUTTON_POSITIVE);
        assertTrue(prefs("settings").getBoolean("review", false));
        assertEquals("market://details?id=com.sampledev.kanji123", shadowOf(a).getNextStartedActivity().getDataString());
    }
}
