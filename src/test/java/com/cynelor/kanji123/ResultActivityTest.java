/*
 * Robolectric tests for the result screen, which is started with a `Result` string list. The tests
 * read the list as: lesson or final number, question count, then the missed kanji. The score they
 * expect is (count − misses) × 100 / count. Best scores go to the `grade` preferences: lesson n
 * under key n−1, and a final under its own number. Passing the next final in order raises `unlock`
 * and shows a trophy dialog. The ad counter in `settings` is also covered.
 */
package com.cynelor.kanji123;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    /**
     * The tests use `grade` for best scores and the unlock level, and `settings` for the ad
     * counter and `removeAds`.
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * `setup()` drives the activity through create, start and resume, so its views are filled
     * before any assertion. The controller is returned so a test can also call `destroy()`.
     */
    private static ActivityController<ResultActivity> open(String... result) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putStringArrayListExtra("Result", new ArrayList<>(List.of(result)));
        return Robolectric.buildActivity(ResultActivity.class, i).setup();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id the drawable was built from, so it can be compared with `R.drawable`
     * constants.
     */
    private static int img(View v, int id) {
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Builds the row directly from the adapter, so it does not depend on the `ListView` having
     * laid out its children.
     */
    private static View row(ResultActivity a, int i) {
        ListView list = a.findViewById(R.id.lv_tWrong);
        return list.getAdapter().getView(i, null, list);
    }

    private static int rows(ResultActivity a) {
        return ((ListView) a.findViewById(R.id.lv_tWrong)).getAdapter().getCount();
    }

    @Test
    public void lessonResultShowsScoreStarsMarkedListAndStoresBest() {
        // Lesson 3 with 5 questions and one miss scores (5−1)×100/5 = 80 %. That lights the second
        // star but not the third, and is stored under key `2`.
        ResultActivity a = open("3", "5", "四").get();
        View d = a.getWindow().getDecorView();
        assertEquals("Lesson 3", text(d, R.id.result_tv_lessonNo));
        assertEquals("80 %", text(d, R.id.result_tv_score));
        assertEquals(R.drawable.result_star_1, img(d, R.id.result_iv_star2));
        assertNotEquals(R.drawable.result_star_1, img(d, R.id.result_iv_star3));
        assertEquals(5, rows(a));
        String[] kanji = {"一", "二", "三", "四", "五"};
        for (int i = 0; i < 5; i++) {
            View r = row(a, i);
            assertEquals(kanji[i], text(r, R.id.tv_Rkanji));
            // A lesson lists all five of its kanji; only index 3, the missed `四`, carries the miss
            // mark.
            assertEquals(i == 3, img(r, R.id.iv_batsu_result) == R.drawable.batsu_answer);
        }
        assertEquals(80, prefs("grade").getInt("2", 0));
        a.findViewById(R.id.result_bt_finish).performClick();
        assertTrue(a.isFinishing());
        // Finishing a lesson never touches `unlock`.
        assertEquals(0, prefs("grade").getInt("unlock", 0));
    }

    @Test
    public void lowerScoreDoesNotOverwriteBest() {
        // A retake with two misses scores (5−2)×100/5 = 60, which must not replace the stored 100.
        prefs("grade").edit().putInt("2", 100).commit();
        open("3", "5", "一", "二");
        assertEquals(100, prefs("grade").getInt("2", 0));
    }

    @Test
    public void passedFinalUnlocksNextLevelWithTrophy() {
        // Final `101` with 20 questions and no misses scores 100 %. With no misses the list is
        // hidden.
        ResultActivity a = open("101", "20").get();
        View d = a.getWindow().getDecorView();
        assertEquals("Level 1 Final Test", text(d, R.id.result_tv_lessonNo));
        assertEquals("100 %", text(d, R.id.result_tv_score));
        assertEquals(R.drawable.result_star_1, img(d, R.id.result_iv_star3));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.ll_resultList).getVisibility());
        assertEquals(100, prefs("grade").getInt("101", 0));
        a.findViewById(R.id.result_bt_finish).performClick();
        assertEquals(1, prefs("grade").getInt("unlock", 0));
        // A passed final shows the trophy dialog instead of finishing. The activity finishes only
        // after the positive button is clicked and the main looper runs the posted work.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(a.getString(R.string.trophy1), text(dialog.getWindow().getDecorView(), R.id.tv_dialogU));
        assertFalse(a.isFinishing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
    }

    @Test
    public void finalListsOnlyMissesAndFailedOrOutOfOrderFinalJustCloses() {
        // With `unlock` already 1, `102` is the next final in order. Here 2 of 5 is 40 %, a fail.
        // Only the three misses are listed, each with its lesson, kanji and reading.
        prefs("grade").edit().putInt("unlock", 1).commit();
        ResultActivity a = open("102", "5", "中", "口", "足").get();
        assertEquals("40 %", text(a.getWindow().getDecorView(), R.id.result_tv_score));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_resultList).getVisibility());
        assertEquals(3, rows(a));
        View r = row(a, 1);
        assertEquals("8", text(r, R.id.tv_Rlesson));
        assertEquals("口", text(r, R.id.tv_Rkanji));
        assertEquals("くち", text(r, R.id.tv_Ryomi));
        a.findViewById(R.id.result_bt_finish).performClick();
        assertTrue(a.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        // `103` is out of order while `unlock` is 1, so even a perfect score just closes, with no
        // dialog and no unlock change.
        ResultActivity b = open("103", "20").get();
        b.findViewById(R.id.result_bt_finish).performClick();
        assertTrue(b.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, prefs("grade").getInt("unlock", 0));
    }

    @Test
    public void backIsBlockedWithToast() {
        ResultActivity a = open("1", "5").get();
        // Both key-down and key-up are sent so the back press is complete. The screen must show
        // the toast and stay open.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(a.getString(R.string.result_backkey), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void interstitialShowsEveryFourthVisitWhileAdsAreOn() {
        // `adCount` goes 1, 2, 3, 0 over four visits. Only the fourth visit shows the
        // `Advertisement` toast.
        for (int visit = 1; visit <= 4; visit++) {
            open("1", "5").destroy();
            assertEquals(visit % 4, prefs("settings").getInt("adCount", -1));
            assertEquals(visit == 4 ? "Advertisement" : null, ShadowToast.getTextOfLatestToast());
        }
        // With `removeAds` set, a counter of 3 would otherwise fire on the next visit. Instead it
        // stays 3, and the toast count stays at the 1 from the loop.
        prefs("settings").edit().putBoolean("removeAds", true).putInt("adCount", 3).commit();
        open("1", "5").destroy();
        assertEquals(3, prefs("settings").getInt("adCount", -1));
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
