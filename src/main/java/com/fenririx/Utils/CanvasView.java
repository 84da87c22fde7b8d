/*
 * A drawing surface that records each touch gesture as a stroke, a path paired with a paint, and
 * replays the stroke list in onDraw over an optional background bitmap. Touch down builds the
 * paint from the current mode, colour, width and opacity, so setter calls affect only strokes
 * started later. undo and redo move strokes between the drawn list and an undone list. A new
 * stroke empties the undone list, and clear empties both lists. getBitmap renders the whole view
 * into a new bitmap.
 */
package com.fenririx.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class CanvasView extends View {

    public enum Mode {
        DRAW,
        ERASER
    }

    private static class Stroke {
        final Path path;
        final Paint paint;

        Stroke(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    private final ArrayList<Stroke> strokes = new ArrayList<>();
    /**
     * Strokes taken off by undo, with the most recent last; redo takes from the end.
     */
    private final ArrayList<Stroke> undone = new ArrayList<>();
    private final Rect bounds = new Rect();
    /**
     * The stroke in progress. It is null between gestures, so move or up events without a
     * preceding down change nothing.
     */
    private Path current;
    private Bitmap bitmap;
    private Mode mode = Mode.DRAW;
    private int paintStrokeColor = Color.BLACK;
    private float paintStrokeWidth = 3f;
    /**
     * Alpha from 0 to 255, applied only to draw strokes; eraser paints ignore it.
     */
    private int opacity = 255;

    public CanvasView(Context context) {
        super(context);
    }

    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setPaintStrokeColor(int color) {
        paintStrokeColor = color;
        // Choosing a colour also leaves eraser mode.
        mode = Mode.DRAW;
    }

    public void setPaintStrokeWidth(float width) {
        paintStrokeWidth = width;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            undone.add(strokes.remove(strokes.size() - 1));
            invalidate();
        }
    }

    public void redo() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
            invalidate();
        }
    }

    public void clear() {
        strokes.clear();
        undone.clear();
        current = null;
        // Also drops the background bitmap set by drawBitmap.
        bitmap = null;
        invalidate();
    }

    public void drawBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public Bitmap getBitmap() {
        // createBitmap rejects a width or height of zero, so Math.max keeps the size at least 1 by
        // 1 before layout.
        Bitmap result = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        // draw runs onDraw, so the result holds the background and the drawn strokes but not
        // undone ones.
        draw(new Canvas(result));
        return result;
    }

    private Paint createPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(paintStrokeWidth);
        if (mode == Mode.ERASER) {
            // CLEAR makes the stroke wipe pixels to transparent instead of painting a colour.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setColor(paintStrokeColor);
            paint.setAlpha(opacity);
        }
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing into an offscreen layer keeps the eraser's CLEAR inside this layer: it wipes the
        // background bitmap and earlier strokes there, and restoreToCount then composites the
        // layer onto the canvas.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        if (bitmap != null) {
            bounds.set(0, 0, getWidth(), getHeight());
            // A null source rectangle with bounds equal to the view size stretches the whole
            // bitmap to fill the view.
            canvas.drawBitmap(bitmap, null, bounds, null);
        }
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Path();
                current.moveTo(x, y);
                // The zero-length line lets a single tap leave a dot, because the round cap gives
                // it a visible end.
                current.lineTo(x, y);
                // The stroke is listed at once, so it shows while it is being drawn; later moves
                // extend the same Path object.
                strokes.add(new Stroke(current, createPaint()));
                // Starting a new stroke discards the redo history.
                undone.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    // Points batched into one move event are added first, in order, so fast motion
                    // keeps its intermediate points instead of jumping to the latest one.
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        current.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                    }
                    current.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current != null) {
                    current.lineTo(x, y);
                    current = null;
                }
                break;
            default:
                // Other actions, such as extra pointers going down, are not consumed and cause no
                // redraw.
                return false;
        }
        invalidate();
        return true;
    }
}
