/*
 * Runs the reading quiz for a lesson or a level final and checks its taps, marks, result hand-off
 * and back-key guard. start() first reads testlist.xml with a regex into list, keyed by question
 * text. Each test can then look up a shown question's word, lesson and correct reading, and find
 * the right button among the four. Nothing can be answered until bt_timeNext is tapped, and the
 * last tap on it starts the result screen with a "Result" string list.
 */
package com.cynelor.kanji123;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CheckActivityTest {
    /**
     * Filled by start(); a question text that appears twice in the asset keeps its last entry.
     */
    private final Map<String, String[]> list = new HashMap<>(); // Q -> {N, L, AC}

    private CheckActivity start(String lessonNo) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("testlist.xml")) {
            // Each match is one question record with N, L, Q and AC in that order; group 3 becomes
            // the key and the rest is stored as {N, L, AC}.
            Matcher m = Pattern.compile("<N>(.*?)</N><L>(\\d+)</L><Q>(.*?)</Q><AC>(.*?)</AC>")
                    .matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (m.find()) list.put(m.group(3), new String[]{m.group(1), m.group(2), m.group(4)});
        }
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CheckActivity.class).putExtra("LessonNo", lessonNo);
        return Robolectric.buildActivity(CheckActivity.class, i).setup().get();
    }

    private static String text(CheckActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The four answer buttons in screen order; their texts are the correct reading and three wrong
     * ones.
     */
    private static Button[] answers(CheckActivity a) {
        return new Button[]{a.findViewById(R.id.bt_time1), a.findViewById(R.id.bt_time2),
                a.findViewById(R.id.bt_time3), a.findViewById(R.id.bt_time4)};
    }

    /**
     * Identifies a view's background by the drawable resource it was created from.
     */
    private static int bg(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /**
     * A full press needs both the down and the up key event.
     */
    private static void back(CheckActivity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void lessonOneRunsToResultWithEachMissedWordOnce() throws Exception {
        CheckActivity a = start("1");
        View next = a.findViewById(R.id.bt_timeNext);
        List<String> missed = new ArrayList<>();
        // Lesson 1 has five questions; each tap on next shows the next one and the counter "q /
        // 5".
        for (int q = 1; q <= 5; q++) {
            next.performClick();
            assertEquals("Lesson 1", text(a, R.id.tv_timeLesson));
            assertEquals(q + " / 5", text(a, R.id.tv_timeWordNo));
            String[] e = list.get(text(a, R.id.tv_timeQ));
            assertEquals("1", e[1]);
            Button right = null;
            Set<String> shown = new HashSet<>();
            for (Button b : answers(a)) {
                shown.add(b.getText().toString());
                if (b.getText().toString().equals(e[2])) right = b;
            }
            assertEquals(4, shown.size());
            assertNotNull(right);
            // Question 1 gets three wrong taps, question 3 gets one, and the rest get none. The
            // right button is skipped before the counter is decremented, so exactly that many
            // wrong buttons are tapped. For q == 3, the first wrong button in order takes the
            // single tap.
            int wrongTaps = q == 1 ? 3 : q == 3 ? 1 : 0;
            for (Button b : answers(a)) {
                if (b == right || wrongTaps-- <= 0) continue;
                b.performClick();
                // A wrong tap marks the button with the cross drawable, disables it and keeps next
                // hidden.
                assertEquals(R.drawable.selection_batsu, bg(b));
                assertFalse(b.isClickable());
                assertEquals(View.GONE, next.getVisibility());
            }
            // A missed word is expected once, however many wrong taps its question got.
            if (q == 1 || q == 3) missed.add(e[0]);
            right.performClick();
            assertEquals(R.drawable.selection_maru, bg(right));
            assertEquals(View.VISIBLE, next.getVisibility());
        }
        next.performClick();
        Intent out = shadowOf(a).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), out.getComponent().getClassName());
        // The list starts with the lesson number and then the question count (5 here, 20 in the
        // final), followed by the missed words in the order they were missed.
        List<String> expected = new ArrayList<>(List.of("1", "5"));
        expected.addAll(missed);
        assertEquals(expected, out.getStringArrayListExtra("Result"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void levelFinalAsksTwentyFromItsFiveLessons() throws Exception {
        // "101" picks the Level 1 final; before the first next tap, the question area shows its
        // title.
        CheckActivity a = start("101");
        assertEquals("Level 1 Final Test", text(a, R.id.tv_timeQ));
        View next = a.findViewById(R.id.bt_timeNext);
        Set<String> asked = new HashSet<>();
        for (int q = 1; q <= 20; q++) {
            next.performClick();
            assertEquals("Level 1", text(a, R.id.tv_timeLesson));
            assertEquals(q + " / 20", text(a, R.id.tv_timeWordNo));
            String question = text(a, R.id.tv_timeQ);
            int lesson = Integer.parseInt(list.get(question)[1]);
            // Every question must come from lessons 1 to 5, and none may repeat among the twenty.
            assertTrue(question, lesson >= 1 && lesson <= 5);
            assertTrue(asked.add(question));
            for (Button b : answers(a)) if (b.getText().toString().equals(list.get(question)[2])) b.performClick();
        }
        next.performClick();
        assertEquals(List.of("101", "20"),
                shadowOf(a).getNextStartedActivity().getStringArrayListExtra("Result"));
    }

    @Test
    public void backLeavesOnlyOnSecondPressWithinTwoSeconds() throws Exception {
        CheckActivity a = start("1");
        back(a);
        assertEquals(a.getString(R.string.test_alertMessage), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // A second press 1.5 s after the first finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        back(a);
        assertTrue(a.isFinishing());

        CheckActivity b = start("1");
        back(b);
        // After 2.1 s the first press has lapsed, so the second only shows the warning again;
        // reset() clears the earlier toast so the assert sees a new one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        ShadowToast.reset();
        back(b);
        assertEquals(b.getString(R.string.test_alertMessage), ShadowToast.getTextOfLatestToast());
        assertFalse(b.isFinishing());
    }
}
