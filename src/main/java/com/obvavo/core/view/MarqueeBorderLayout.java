package com.obvavo.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.oaid.OaidTask;

/**
 * A frame with a running light on its border: a sweep gradient drawn along the border rect d,
 * turned by the angle g (matrix f); the tick h (an OaidTask) turns it on while the view is attached.
 */
public class MarqueeBorderLayout extends FrameLayout {
    public int g;
    public Matrix f = new Matrix();
    public final RectF d = new RectF();
    public final Runnable h = new OaidTask(this, 5);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MarqueeBorderLayout(Context context) {
        this(context, null);
    }

    public MarqueeBorderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        d.set(3f, 3f, w - 3f, h - 3f);
        paint.setShader(new SweepGradient(d.centerX(), d.centerY(),
                new int[]{Color.TRANSPARENT, Color.YELLOW, Color.TRANSPARENT}, null));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(h);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(h);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (paint.getShader() != null) {
            paint.getShader().setLocalMatrix(f);
            canvas.drawRect(d, paint);
        }
    }
}
