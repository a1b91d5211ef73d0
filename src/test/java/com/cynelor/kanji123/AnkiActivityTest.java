/*
 * Drives the flash-card screen under Robolectric through its lifecycle and taps. The lesson number
 * arrives as the "LessonNo" string extra, and rows of five cards page through the word list.
 * Tapping a row flips it between word and meaning, with its reading and play button shown on the
 * meaning side. The "settings" preferences hold the ad counter that the screen updates. Each test
 * builds its own activity while the preferences persist, so visit() writes the counter before
 * every run.
 */
package com.cynelor.kanji123;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AnkiActivityTest {
    /**
     * Row i of the card grid shows WORDS[i] inside the row container ROWS[i]; both arrays are
     * indexed by the same zero-based row.
     */
    private static final int[] WORDS = {R.id.tv_word1, R.id.tv_word2, R.id.tv_word3, R.id.tv_word4, R.id.tv_word5};
    private static final int[] ROWS = {R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_5};

    private final SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0);

    /**
     * Only builds the controller; callers choose when to run setup(), which lets a test change the
     * word list before onCreate.
     */
    private static ActivityController<AnkiActivity> build(String lessonNo) {
        return Robolectric.buildActivity(AnkiActivity.class, new Intent().putExtra("LessonNo", lessonNo));
    }

    private static TextView tv(AnkiActivity a, int id) {
        return a.findViewById(id);
    }

    private static String shown(AnkiActivity a, int row) {
        return tv(a, WORDS[row]).getText().toString();
    }

    @Test
    public void lessonOneShowsFlipsPlaysAndClosesOnNext() {
        AnkiActivity a = build("1").setup().get();
        assertEquals("Lesson 1", tv(a, R.id.tv_lesson).getText().toString());
        assertEquals("1 / 1", tv(a, R.id.tv_page).getText().toString());
        String[] kanji = {"山", "川", "田んぼ", "日曜日", "月"};
        for (int i = 0; i < 5; i++) assertEquals(kanji[i], shown(a, i));

        // Tapping the second row turns it to the answer side: the meaning replaces the word, its
        // colour changes, and the reading and play button appear.
        a.findViewById(R.id.ll_2).performClick();
        assertEquals("river", shown(a, 1));
        assertEquals(Color.parseColor("#D23E59"), tv(a, R.id.tv_word2).getCurrentTextColor());
        assertEquals("かわ", tv(a, R.id.tv_read2).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_read2).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.bt_play2).getVisibility());

        // The card's sound is the raw resource named on its Word; the test completes the load
        // before asking whether kawa was played.
        a.findViewById(R.id.bt_play2).performClick();
        shadowOf(a.soundPool).notifyResourceLoaded(R.raw.kawa, true);
        assertTrue(shadowOf(a.soundPool).wasResourcePlayed(R.raw.kawa));

        // A second tap flips back and hides the reading and play button again.
        a.findViewById(R.id.ll_2).performClick();
        assertEquals("川", shown(a, 1));
        assertEquals(View.GONE, a.findViewById(R.id.tv_read2).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.bt_play2).getVisibility());

        // Lesson 1 fits on one page, so next on the last page closes the screen.
        a.findViewById(R.id.bt_next).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void twelveWordsGiveThreePagesAndBackPastTheFirstCloses() {
        ActivityController<AnkiActivity> c = build("1");
        AnkiActivity a = c.get();
        // These are added before setup(), so the lesson's five words and these seven make twelve.
        // Pages of 5, 5 and 2 give "1 / 3", and the last page shows items 10 and 11 with rows 2 to
        // 4 invisible.
        for (int i = 0; i < 7; i++) a.words.add(new Word("w" + i, "y" + i, "yama", "m" + i));
        c.setup();
        assertEquals("1 / 3", tv(a, R.id.tv_page).getText().toString());
        a.findViewById(R.id.bt_next).performClick();
        a.findViewById(R.id.bt_next).performClick();
        assertEquals("3 / 3", tv(a, R.id.tv_page).getText().toString());
        assertEquals(a.words.get(10).getWord(), shown(a, 0));
        assertEquals(a.words.get(11).getWord(), shown(a, 1));
        for (int i = 2; i < 5; i++) assertEquals(View.INVISIBLE, a.findViewById(ROWS[i]).getVisibility());
        a.findViewById(R.id.ll_1).performClick();
        assertEquals(a.words.get(10).getAnswer(), shown(a, 0));

        // Going back restores all five rows and shows fresh cards: the flip made on page 3 does
        // not carry over to row 0 of page 2.
        a.findViewById(R.id.bt_back).performClick();
        assertEquals("2 / 3", tv(a, R.id.tv_page).getText().toString());
        for (int i = 0; i < 5; i++) {
            assertEquals(View.VISIBLE, a.findViewById(ROWS[i]).getVisibility());
            assertEquals(a.words.get(5 + i).getWord(), shown(a, i));
        }
        assertEquals(View.GONE, a.findViewById(R.id.tv_read1).getVisibility());
        a.findViewById(R.id.bt_back).performClick();
        assertEquals("1 / 3", tv(a, R.id.tv_page).getText().toString());
        assertFalse(a.isFinishing());
        // Back on page 1 has no earlier page, so it closes the screen.
        a.findViewById(R.id.bt_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void lessonWithoutWordsHidesEveryRow() {
        // Lesson 26 has no words, yet the page counter still reads 1 of 1 and every row is hidden.
        AnkiActivity a = build("26").setup().get();
        assertEquals("1 / 1", tv(a, R.id.tv_page).getText().toString());
        for (int i = 0; i < 5; i++) assertEquals(View.INVISIBLE, a.findViewById(ROWS[i]).getVisibility());
    }

    /**
     * Stores the ad flag and counter, then runs one full lifecycle so that whatever the screen
     * writes on the way out is committed before the asserts read it.
     */
    private void visit(boolean removeAds, int adCount) {
        settings.edit().putBoolean("removeAds", removeAds).putInt("adCount", adCount).commit();
        build("1").setup().pause().stop().destroy();
    }

    @Test
    public void everyFourthVisitWithAdsOnResetsTheCountAndShowsTheInterstitial() {
        // With ads removed the counter stays at 3. With ads on, 2 becomes 3 with no toast, and 3
        // wraps to 0 with the "Advertisement" toast.
        visit(true, 3);
        assertEquals(3, settings.getInt("adCount", -1));
        visit(false, 2);
        assertEquals(3, settings.getInt("adCount", -1));
        assertEquals(0, ShadowToast.shownToastCount());
        visit(false, 3);
        assertEquals(0, settings.getInt("adCount", -1));
        assertEquals("Advertisement", ShadowToast.getTextOfLatestToast());
    }
}
