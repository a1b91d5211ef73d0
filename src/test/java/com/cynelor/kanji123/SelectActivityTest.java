/*
 * Robolectric tests for the level screen, opened with a `level` extra such as `Level 2`. It lists
 * five lessons, shows the level's final test and opens a trophy dialog. Scores come from the
 * `grade` preferences: lesson n under key n−1, and the level k final under `10k`. `unlock` holds
 * the number of cleared levels, and the level k trophy is shown only when `unlock` is at least k.
 * Clicking a row starts `LessonActivity`, and the final button starts `CheckActivity`.
 */
package com.cynelor.kanji123;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SelectActivityTest {
    private SharedPreferences grade() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("grade", 0);
    }

    private SelectActivity open(int level) {
        // The level is passed as the full display string, not as a number.
        Intent intent = new Intent().putExtra("level", "Level " + level);
        return Robolectric.buildActivity(SelectActivity.class, intent).setup().get();
    }

    private View row(SelectActivity a, int position) {
        ListView list = a.findViewById(R.id.lv_scoresheet);
        return list.getAdapter().getView(position, null, list);
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The most recent dialog's decor view, used to read the trophy title and image.
     */
    private View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private int res(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    /**
     * Clicks the row at `position` with id 0 and returns the next started intent.
     * `getNextStartedActivity` takes that intent off the shadow's queue, so each click is read
     * only once.
     */
    private Intent click(SelectActivity a, int position) {
        ListView list = a.findViewById(R.id.lv_scoresheet);
        list.performItemClick(row(a, position), position, 0);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void level2ListsItsLessonsAndOpensLessonTestAndTrophy() {
        // Level 2 covers lessons 6–10, whose keys are `5`–`9`. The values 10×i give 50 % to 90 %.
        // Key `102` holds the level 2 final score, and `unlock` 2 opens its trophy.
        SharedPreferences.Editor e = grade().edit().putInt("unlock", 2).putInt("102", 90);
        for (int i = 5; i < 10; i++) e.putInt(String.valueOf(i), 10 * i);
        e.commit();
        SelectActivity a = open(2);
        int[] kanji = {R.string.l6, R.string.l7, R.string.l8, R.string.l9, R.string.l10};
        assertEquals("Level 2", text(a.getWindow().getDecorView(), R.id.tv_level));
        for (int i = 0; i < 5; i++) {
            View r = row(a, i);
            assertEquals("Lesson " + (6 + i), text(r, R.id.liststyle_scoresheet_tv_lessonNo));
            assertEquals(a.getString(kanji[i]), text(r, R.id.liststyle_scoresheet_tv_kanji));
            // For example, row 0 is `Lesson 6` and reads key `5`, so it shows 50%.
            assertEquals(10 * (5 + i) + "%", text(r, R.id.liststyle_scoresheet_tv_score));
        }
        // Position 2 is Lesson 8, but its `lesson` extra is `7`, the same zero-based number used
        // as its grade key.
        Intent lesson = click(a, 2);
        assertEquals(LessonActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("7", lesson.getStringExtra("lesson"));
        a.findViewById(R.id.bt_finaltest).performClick();
        Intent test = shadowOf(a).getNextStartedActivity();
        assertEquals(CheckActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("102", test.getStringExtra("LessonNo"));
        assertEquals("90%", text(a.getWindow().getDecorView(), R.id.tv_testScore));
        // `unlock` is 2 here, so the trophy dialog shows the level 2 title and image rather than
        // `Locked`.
        a.findViewById(R.id.bt_trophy).performClick();
        assertEquals(a.getString(R.string.trophy2), text(dialog(), R.id.tv_dialogT));
        assertEquals(R.drawable.takoyaki, res(((ImageView) dialog().findViewById(R.id.iv_dialogT)).getDrawable()));
    }

    @Test
    public void starBandsFollowScoresOnReturn() {
        // One controller is reused. Each `pause().resume()` must reload scores written since the
        // last resume.
        ActivityController<SelectActivity> c = Robolectric.buildActivity(SelectActivity.class,
                new Intent().putExtra("level", "Level 1")).setup();
        // Paired by index, the boundaries map 0 to no stars, 1–59 to one, 60–84 to two and 85 or
        // more to three. The same score goes under key `0` (Lesson 1) and `101` (the final), so
        // the row star and the final star must agree.
        int[] scores = {0, 1, 59, 60, 84, 85};
        int[] stars = {R.drawable.scoresheet_star_0, R.drawable.scoresheet_star_1, R.drawable.scoresheet_star_1,
                R.drawable.scoresheet_star_2, R.drawable.scoresheet_star_2, R.drawable.scoresheet_star_3};
        for (int i = 0; i < scores.length; i++) {
            grade().edit().putInt("0", scores[i]).putInt("101", scores[i]).commit();
            SelectActivity a = c.pause().resume().get();
            assertEquals(5, ((ListView) a.findViewById(R.id.lv_scoresheet)).getAdapter().getCount());
            ImageView rowStar = row(a, 0).findViewById(R.id.liststyle_scoresheet_iv_star);
            assertEquals("score " + scores[i], stars[i], res(rowStar.getDrawable()));
            assertEquals("final " + scores[i], stars[i], res(((ImageView) a.findViewById(R.id.iv_testStar)).getDrawable()));
        }
    }

    @Test
    public void eachLevelNumbersItsLessonsFinalAndTrophy() {
        int[] trophies = {R.drawable.tower, R.drawable.takoyaki, R.drawable.kinkakuji, R.drawable.shiisaa, R.drawable.ushi};
        int[] kanji = {R.string.l5, R.string.l10, R.string.l15, R.string.l20, R.string.l25};
        int[] titles = {R.string.trophy1, R.string.trophy2, R.string.trophy3, R.string.trophy4, R.string.trophy5};
        for (int k = 1; k <= 5; k++) {
            // For level k, the last lesson 5k is stored under key 5k−1 with 40+k, and the final
            // `10k` with 70+k. `unlock` is k−1, so the trophy is still locked. For example, k=3
            // writes `14`=43, `103`=73 and unlock 2.
            grade().edit().putInt("unlock", k - 1).putInt(String.valueOf(5 * k - 1), 40 + k).putInt("10" + k, 70 + k).commit();
            SelectActivity a = open(k);
            assertEquals(R.drawable.locked, res(a.findViewById(R.id.bt_trophy).getBackground()));
            a.findViewById(R.id.bt_trophy).performClick();
            assertEquals("Locked", text(dialog(), R.id.tv_dialogT));
            View last = row(a, 4);
            assertEquals("Lesson " + 5 * k, text(last, R.id.liststyle_scoresheet_tv_lessonNo));
            assertEquals(a.getString(kanji[k - 1]), text(last, R.id.liststyle_scoresheet_tv_kanji));
            assertEquals((40 + k) + "%", text(last, R.id.liststyle_scoresheet_tv_score));
            assertEquals((70 + k) + "%", text(a.getWindow().getDecorView(), R.id.tv_testScore));
            // The last row's `lesson` extra is 5k−1, matching its grade key.
            assertEquals(String.valueOf(5 * k - 1), click(a, 4).getStringExtra("lesson"));
            a.findViewById(R.id.bt_finaltest).performClick();
            assertEquals("10" + k, shadowOf(a).getNextStartedActivity().getStringExtra("LessonNo"));

            // Raising `unlock` to k and reopening must replace the locked image and title with the
            // level's own trophy.
            grade().edit().putInt("unlock", k).commit();
            a = open(k);
            assertEquals(trophies[k - 1], res(a.findViewById(R.id.bt_trophy).getBackground()));
            a.findViewById(R.id.bt_trophy).performClick();
            assertEquals(a.getString(titles[k - 1]), text(dialog(), R.id.tv_dialogT));
        }
    }

    @Test
    public void adBannerShowsUnlessAdsRemoved() {
        // The banner is shown unless `settings` holds `removeAds` as true.
        assertEquals(View.VISIBLE, open(1).findViewById(R.id.adView_select).getVisibility());
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putBoolean("removeAds", true).commit();
        assertEquals(View.GONE, open(1).findViewById(R.id.adView_select).getVisibility());
    }
}
