/*
 * Checks the stroke-order screen, opened with a "KanjiName" extra that holds a kanji number. A
 * page shows up to six stroke images, and the next and back buttons appear only where a page
 * exists in that direction. The tests also cover the title and guide background, the guide switch
 * kept in the "settings" preferences, and the tracing surface. The drawing test swaps a proxy
 * SurfaceHolder into DrawSurfaceView by reflection, so what the view paints lands in a plain
 * bitmap the test can read.
 */
package com.cynelor.kanji123;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class KakijunActivityTest {
    /**
     * The six stroke image slots of one page, in stroke order.
     */
    private static final int[] STROKES = {R.id.iv_kakijun1, R.id.iv_kakijun2, R.id.iv_kakijun3,
            R.id.iv_kakijun4, R.id.iv_kakijun5, R.id.iv_kakijun6};

    private static KakijunActivity open(int kanji) {
        return Robolectric.buildActivity(KakijunActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                KakijunActivity.class).putExtra("KanjiName", String.valueOf(kanji))).setup().get();
    }

    private static boolean shown(KakijunActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Resource id the drawable was created from, so images compare by resource rather than by
     * pixels.
     */
    private static int res(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    // views 1..count show drawables name+first.., the rest are hidden
    private static void assertPage(KakijunActivity a, String name, int first, int count) {
        // Stroke drawables are looked up by name plus stroke number, so page two of the 12-stroke
        // aida expects aida7 to aida12.
        for (int i = 0; i < 6; i++) {
            ImageView v = a.findViewById(STROKES[i]);
            assertEquals("view " + i, i < count ? View.VISIBLE : View.INVISIBLE, v.getVisibility());
            if (i < count) assertEquals("view " + i, a.getResources().getIdentifier(name + (first + i),
                    "drawable", a.getPackageName()), res(v.getDrawable()));
        }
    }

    @Test
    public void showsStrokesTitleGuideAndPagesForwardAndBack() {
        // Kanji 2 has five strokes: one page with the sixth slot hidden and neither paging button
        // shown.
        KakijunActivity ta = open(2);
        assertPage(ta, "ta", 1, 5);
        assertFalse(shown(ta, R.id.bt_kakiNext));
        assertFalse(shown(ta, R.id.bt_kakiBack));
        assertEquals(R.drawable.ta, res(((ImageView) ta.findViewById(R.id.iv_kakititle)).getDrawable()));
        assertEquals(R.drawable.b_ta, res(ta.findViewById(R.id.ll_kakiBack).getBackground()));

        KakijunActivity aida = open(59); // 12 strokes: exactly two pages
        // After next, the page holds strokes 7 to 12; with no 13th stroke, next hides and back
        // appears.
        aida.findViewById(R.id.bt_kakiNext).performClick();
        assertPage(aida, "aida", 7, 6);
        assertFalse(shown(aida, R.id.bt_kakiNext));
        assertTrue(shown(aida, R.id.bt_kakiBack));
        // Back returns to strokes 1 to 6 and swaps the buttons over.
        aida.findViewById(R.id.bt_kakiBack).performClick();
        assertPage(aida, "aida", 1, 6);
        assertTrue(shown(aida, R.id.bt_kakiNext));
        assertFalse(shown(aida, R.id.bt_kakiBack));
    }

    @Test
    public void lastPartialPageHidesRestAndBackRestoresFullPage() {
        KakijunActivity a = open(101); // yomu, 14 strokes: 6 + 6 + 2
        a.findViewById(R.id.bt_kakiNext).performClick();
        assertTrue(shown(a, R.id.bt_kakiNext));
        a.findViewById(R.id.bt_kakiNext).performClick();
        // The third page shows strokes 13 and 14 in slots 0 and 1 and hides slots 2 to 5.
        assertPage(a, "yomu", 13, 2);
        assertFalse(shown(a, R.id.bt_kakiNext));
        // Back from the partial page must show all six slots again, not just the two that were
        // visible.
        a.findViewById(R.id.bt_kakiBack).performClick();
        assertPage(a, "yomu", 7, 6);
        assertTrue(shown(a, R.id.bt_kakiNext));
        assertTrue(shown(a, R.id.bt_kakiBack));
    }

    @Test
    public void guideSwitchSwapsBackgroundAndIsKeptForNextOpening() {
        KakijunActivity a = open(2);
        ((Switch) a.findViewById(R.id.sw_guide)).performClick();
        // Turning the guide off swaps the kanji's guide background for the plain one and writes
        // false under "guide".
        assertEquals(R.drawable.tegakiback, res(a.findViewById(R.id.ll_kakiBack).getBackground()));
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).getBoolean("guide", true));

        // A new screen reads the stored value, so it opens with the switch off; switching it on
        // restores the kanji's own background and writes true.
        KakijunActivity again = open(2);
        Switch guide = again.findViewById(R.id.sw_guide);
        assertFalse(guide.isChecked());
        assertEquals(R.drawable.tegakiback, res(again.findViewById(R.id.ll_kakiBack).getBackground()));
        guide.performClick();
        assertEquals(R.drawable.b_ta, res(again.findViewById(R.id.ll_kakiBack).getBackground()));
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).getBoolean("guide", false));
    }

    /**
     * Native graphics mode makes pixel reads return what was actually drawn.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tracedStrokesLandInBitmapUndoRemovesLastAndClearEmpties() throws Exception {
        KakijunActivity a = open(2);
        DrawSurfaceView view = a.findViewById(R.id.canvasView);
        Bitmap screen = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // The proxy answers lockCanvas with a canvas over the 100 by 100 screen bitmap and returns
        // null for every other call.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SurfaceHolder.class},
                (p, m, args) -> m.getName().equals("lockCanvas") ? new Canvas(screen) : null);
        // Placed in the view's private holder field before the view is sized and before
        // surfaceCreated() runs, which is when the view makes its own bitmap.
        field("holder").set(view, holder);
        view.layout(0, 0, 100, 100);
        view.surfaceCreated(holder);
        Bitmap bitmap = (Bitmap) field("bitmap").get(view);

        // The stroke runs along y = 10 from x = 10 to 90; the screen shows the line while moving,
        // but the view's bitmap gets it only on release.
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        touch(view, MotionEvent.ACTION_MOVE, 50, 10);
        assertNotEquals(0, screen.getPixel(30, 10));
        assertEquals(0, bitmap.getPixel(30, 10)); // committed only on release
        touch(view, MotionEvent.ACTION_UP, 90, 10);
        assertNotEquals(0, bitmap.getPixel(70, 10));
        // A second, vertical stroke along x = 50 from y = 50 to 90.
        stroke(view);
        assertNotEquals(0, bitmap.getPixel(50, 70));

        // Undo drops only the later stroke from both bitmaps, and the first stroke stays.
        a.findViewById(R.id.bt_undo).performClick();
        assertEquals(0, bitmap.getPixel(50, 70) | screen.getPixel(50, 70));
        assertNotEquals(0, bitmap.getPixel(70, 10));
        assertNotEquals(0, screen.getPixel(70, 10));

        // Clear empties both bitmaps; one new stroke that is then undone must leave nothing
        // behind.
        a.findViewById(R.id.bt_clear).performClick();
        assertEquals(0, bitmap.getPixel(70, 10) | screen.getPixel(70, 10));
        stroke(view);
        a.findViewById(R.id.bt_undo).performClick(); // cleared strokes must not come back
        assertEquals(0, bitmap.getPixel(70, 10) | bitmap.getPixel(50, 70));

        view.surfaceDestroyed(holder); // the app goes to the background and comes back
        view.surfaceCreated(holder);
        stroke(view);
        // The bitmap field is read again, since the view may hold a new bitmap after
        // surfaceCreated().
        assertNotEquals(0, ((Bitmap) field("bitmap").get(view)).getPixel(50, 70));
        assertNotEquals(0, screen.getPixel(50, 70));
    }

    private static Field field(String name) throws Exception {
        Field f = DrawSurfaceView.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * One vertical stroke from (50, 50) to (50, 90) with no move events in between.
     */
    private static void stroke(View v) {
        touch(v, MotionEvent.ACTION_DOWN, 50, 50);
        touch(v, MotionEvent.ACTION_UP, 50, 90);
    }

    /**
     * Down and event times of 0 are enough for the view; recycle() hands the event back to the
     * pool once it has been delivered.
     */
    private static void touch(View v, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.onTouchEvent(e);
        e.recycle();
    }
}
