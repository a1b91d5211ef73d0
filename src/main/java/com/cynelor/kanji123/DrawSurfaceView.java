/*
 * Provides a transparent finger-drawing surface. A stroke begins on touch down, is extended on
 * each move, and is drawn live over an offscreen bitmap that holds the finished strokes. On touch
 * up, the stroke is drawn into that bitmap and pushed onto the undo stack. undo removes the newest
 * stroke and rebuilds both the screen and the bitmap from the strokes that remain, while
 * clearCanvas wipes everything along with the history. The bitmap is created when the surface
 * appears, so drawing depends on surfaceCreated having run first.
 */
package com.cynelor.kanji123;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

public class DrawSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Holds the finished strokes, oldest first. The newest stroke is at the tail.
     */
    private Deque<Path> undoStack = new ArrayDeque<Path>();
    /**
     * Receives each stroke removed by undo. It is emptied whenever a new stroke is finished or the
     * canvas is cleared.
     */
    private Deque<Path> redoStack = new ArrayDeque<Path>();

    private SurfaceHolder holder;
    private Paint paint;
    /**
     * Keeps an offscreen copy of all finished strokes, so each frame can redraw them in one call
     * instead of replaying the stack.
     */
    private Bitmap bitmap;
    private Canvas canvas;
    /**
     * The stroke currently being drawn. It is replaced on every touch down.
     */
    private Path path;

    public DrawSurfaceView(Context context) {
        super(context);
        initView();
    }

    public DrawSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 初期化
     */
    private void initView() {
        holder = getHolder();
        // Drawing on top with a transparent pixel format lets whatever lies under the view show
        // through wherever nothing has been drawn.
        setZOrderOnTop(true);
        holder.setFormat(PixelFormat.TRANSPARENT);
        holder.addCallback(this);

        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        // The stroke is 30 px wide with round caps and anti-aliasing. The same paint is used for
        // the live stroke, the bitmap and undo redraws, so all three look identical.
        paint.setStrokeWidth(30f);
    }

    /**
     * Paint汎用メソッド
     */
    private void paintSurface(Path dispPath) {
        // Builds each frame in layers: the surface is wiped, the finished strokes are copied from
        // the bitmap, and the in-progress path is drawn on top.
        Canvas canvasDispPath = holder.lockCanvas();
        canvasDispPath.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvasDispPath.drawBitmap(bitmap, 0, 0, null);
        canvasDispPath.drawPath(dispPath, paint);
        holder.unlockCanvasAndPost(canvasDispPath);
    }

    /**
     * SurfaceChanged
     **/
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * SurfaceCreated
     **/
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        prepareBitmap();
    }

    /**
     * SurfaceDestoroyed
     **/
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Recycling frees the pixels, and nulling both fields makes the next surfaceCreated build
        // a fresh bitmap at the view's current size.
        bitmap.recycle();
        bitmap = null;
        canvas = null;
    }

    /**
     * 汎用カンバスメソッド
     */
    private void prepareBitmap() {
        // The bitmap is created at the view's size each time the surface appears; later calls
        // only wipe it.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }

        if (canvas == null) {
            canvas = new Canvas(bitmap);
        }
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    /**
     * クリアを押した時の処理
     */
    public void clearCanvas() {
        // Both histories are dropped, so after a clear, undo has nothing to restore.
        undoStack.clear();
        redoStack.clear();

        // Wipes the offscreen bitmap as well, otherwise the next stroke would repaint the cleared
        // strokes.
        prepareBitmap();
        Canvas canvasToBeCleared = holder.lockCanvas();
        canvasToBeCleared.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        holder.unlockCanvasAndPost(canvasToBeCleared);
    }

    /**
     * アンドゥーを押した時の処理
     */
    public void undo() {
        if (undoStack.isEmpty())
            return;
        // removeLast takes the newest stroke, because finishStroke appends at the tail.
        Path lastPath = undoStack.removeLast();
        redoStack.addLast(lastPath);
        Canvas canvasToBeUndone = holder.lockCanvas();
        canvasToBeUndone.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // The bitmap is wiped and rebuilt from the remaining strokes so the next paintSurface call
        // does not bring back the undone stroke.
        prepareBitmap();
        Iterator<Path> iter = undoStack.iterator();
        while (iter.hasNext()) {
            Path drawPath = iter.next();
            canvasToBeUndone.drawPath(drawPath, paint);
            canvas.drawPath(drawPath, paint);
        }
        holder.unlockCanvasAndPost(canvasToBeUndone);
    }

    /**
     * touchイベント
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps MOVE and UP events coming after DOWN. Actions not
        // listed, such as cancel, leave the current path unfinished and uncommitted.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                beginStroke(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                continueStroke(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                finishStroke(event.getX(), event.getY());
                break;
        }
        return true;
    }

    /**
     * touchイベント判断
     */
    private void beginStroke(float x, float y) {
        // A new Path per stroke is needed because the old one stays referenced in the undo stack.
        path = new Path();
        path.moveTo(x, y);
    }

    private void continueStroke(float x, float y) {
        path.lineTo(x, y);
        paintSurface(path);
    }

    private void finishStroke(float x, float y) {
        path.lineTo(x, y);
        paintSurface(path);
        // Drawing into the bitmap commits the stroke, so later frames from paintSurface still show
        // it.
        canvas.drawPath(path, paint);
        undoStack.addLast(path);
        // Starting a new stroke discards the redo history.
        redoStack.clear();
    }
}
