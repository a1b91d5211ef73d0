/*
 * Checks the lesson screen, which takes a zero-based lesson index in the "lesson" extra and shows
 * it one-based. It shows five or four kanji with meanings, readings and images in the language
 * stored under "languages". It also shows the best score from the "grade" preferences with its
 * star band. Its buttons start the flash-card, quiz and stroke-order screens, and open() writes
 * the language before building so the screen reads it in onCreate.
 */
package com.cynelor.kanji123;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class LessonActivityTest {
    /**
     * Meaning text and image button of each kanji slot, indexed by zero-based slot.
     */
    private static final int[] MEANS = {R.id.tv_mean1, R.id.tv_mean2, R.id.tv_mean3, R.id.tv_mean4, R.id.tv_mean5};
    private static final int[] IMGS = {R.id.bt_kanjiimg1, R.id.bt_kanjiimg2, R.id.bt_kanjiimg3, R.id.bt_kanjiimg4, R.id.bt_kanjiimg5};

    private final Context app = RuntimeEnvironment.getApplication();

    private ActivityController<LessonActivity> open(String lang, String lesson) {
        app.getSharedPreferences("settings", 0).edit().putString("languages", lang).commit();
        return Robolectric.buildActivity(LessonActivity.class, new Intent().putExtra("lesson", lesson)).setup();
    }

    private static String text(LessonActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Joins the first n meanings, each followed by "|", the same shape lessonOneMeanings() builds
     * from the asset.
     */
    private static String meanings(LessonActivity a, int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(text(a, MEANS[i])).append('|');
        return s.toString();
    }

    /**
     * Returns the intent the tap started, or null when it started none.
     */
    private static Intent click(LessonActivity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    private static void assertImages(LessonActivity a, int... drawables) {
        for (int i = 0; i < drawables.length; i++)
            assertEquals(drawables[i], shadowOf(a.findViewById(IMGS[i]).getBackground()).getCreatedFromResId());
    }

    @Test
    public void lessonThreeInFrenchShowsKanjiScoreAndOpensNextScreens() {
        // The score is stored under the zero-based index "2", while the screen shows Lesson 3.
        app.getSharedPreferences("grade", 0).edit().putInt("2", 70).commit();
        LessonActivity a = open("FR", "2").get();
        assertEquals("Lesson 3", text(a, R.id.tv_lessonNo));
        assertEquals("un|deux|trois|quatre|cinq|", meanings(a, 5));
        assertEquals("一", text(a, R.id.tv_kanji1_1));
        assertEquals("いち", text(a, R.id.tv_yomi1_1));
        assertEquals("un", text(a, R.id.tv_imi1_1));
        assertImages(a, R.drawable.ichi, R.drawable.ni, R.drawable.san, R.drawable.yon, R.drawable.go);
        assertEquals("70 %", text(a, R.id.tv_kanjiscore));

        // The flash-card and quiz screens get the one-based number "3".
        Intent anki = click(a, R.id.bt_anki);
        assertEquals(AnkiActivity.class.getName(), anki.getComponent().getClassName());
        assertEquals("3", anki.getStringExtra("LessonNo"));
        Intent check = click(a, R.id.bt_check);
        assertEquals(CheckActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("3", check.getStringExtra("LessonNo"));
        // The stroke-order screen gets a running kanji number: lessons 1 and 2 hold ten kanji, so
        // the third kanji of lesson 3 is 10 + 2 = 12.
        Intent kakijun = click(a, R.id.bt_kanjiimg3);
        assertEquals(KakijunActivity.class.getName(), kakijun.getComponent().getClassName());
        assertEquals("12", kakijun.getStringExtra("KanjiName"));
    }

    @Test
    public void eachLanguageReadsItsOwnFileAndUnknownFallsBackToEnglish() throws Exception {
        // Each code reads kanji_<lowercase code>.xml, and an unknown code such as "XX" falls back
        // to the English file.
        String[] codes = {"EN", "IN", "DE", "SP", "FR", "PO", "VI", "RU", "TH", "KO", "ZK", "ZH", "XX"};
        for (String code : codes) {
            String file = code.equals("XX") ? "en" : code.toLowerCase();
            // Index "0" is lesson 1, so the screen's five meanings must equal those of every
            // <L>1</L> record in the file.
            assertEquals(code, lessonOneMeanings(file), meanings(open(code, "0").get(), 5));
        }
    }

    private String lessonOneMeanings(String file) throws Exception {
        String xml;
        try (InputStream in = app.getAssets().open("kanji_" + file + ".xml")) {
            xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        StringBuilder s = new StringBuilder();
        // Each record has its lesson right before its meaning, so this collects lesson 1's
        // meanings in file order.
        Matcher m = Pattern.compile("<L>1</L><ME>([^<]*)</ME>").matcher(xml);
        while (m.find()) s.append(m.group(1)).append('|');
        return s.toString();
    }

    @Test
    public void lessonsTwentyFourAndTwentyFiveShowFourKanjiWithTheirIndices() {
        // Lesson 24 has four kanji: the fifth row is gone, and the numbers run on from 23 × 5 =
        // 115 to 118.
        LessonActivity a = open("EN", "23").get();
        assertEquals("Lesson 24", text(a, R.id.tv_lessonNo));
        assertEquals(View.GONE, a.findViewById(R.id.ll_kanji5).getVisibility());
        assertEquals("not, un-|hurry|live|place|", meanings(a, 4));
        assertImages(a, R.drawable.fu, R.drawable.isogu, R.drawable.sumu, R.drawable.tokoro);
        for (int i = 0; i < 4; i++)
            assertEquals(String.valueOf(115 + i), click(a, IMGS[i]).getStringExtra("KanjiName"));

        // Lesson 25 starts at 119, not 120, because lesson 24 held only four kanji.
        a = open("EN", "24").get();
        assertEquals("Lesson 25", text(a, R.id.tv_lessonNo));
        assertEquals(View.GONE, a.findViewById(R.id.ll_kanji5).getVisibility());
        assertEquals("strong|weak|low|short|", meanings(a, 4));
        assertImages(a, R.drawable.tsuyoi, R.drawable.yowai, R.drawable.hiku, R.drawable.mijika);
        for (int i = 0; i < 4; i++)
            assertEquals(String.valueOf(119 + i), click(a, IMGS[i]).getStringExtra("KanjiName"));
    }

    @Test
    public void scoreIsRereadOnResumeAndPicksTheStarBand() {
        ActivityController<LessonActivity> c = open("EN", "4");
        // Band edges: 85 and up gives three stars, 60 to 84 gives two, 1 to 59 gives one, and 0
        // gives none.
        int[][] bands = {{85, R.drawable.scoresheet_star_3}, {84, R.drawable.scoresheet_star_2},
                {60, R.drawable.scoresheet_star_2}, {59, R.drawable.scoresheet_star_1},
                {1, R.drawable.scoresheet_star_1}, {0, R.drawable.scoresheet_star_0}};
        for (int[] band : bands) {
            app.getSharedPreferences("grade", 0).edit().putInt("4", band[0]).commit();
            // The score is written while the screen is open, so the new value only shows because
            // resume reads it again.
            c.pause().resume();
            assertEquals(band[0] + " %", text(c.get(), R.id.tv_kanjiscore));
            ImageView star = c.get().findViewById(R.id.iv_kanjistar);
            assertEquals("score " + band[0], band[1], shadowOf(star.getDrawable()).getCreatedFromResId());
        }
    }
}
