package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A guide's overlay: the screen dimmed in one colour, a hole (rectangle or circle) over the
 * target, and the guide's views placed against the target.
 */
public class GuideLayout extends ViewGroup {
    public static final int SHAPE_ROUND_RECT = 0;
    public static final int SHAPE_CIRCLE = 1;

    private final Paint fullingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF targetRect = new RectF();
    private int offsetLeft;
    private int offsetTop;
    private int offsetRight;
    private int offsetBottom;
    private int padding;
    private int paddingLeftExtra;
    private int paddingTopExtra;
    private int paddingRightExtra;
    private int paddingBottomExtra;
    private int graphStyle = SHAPE_ROUND_RECT;
    private boolean overlayTarget;
    private boolean interceptClickEvent = true;

    /** Where a child goes against the target, and its corner. */
    public static class GuideLayoutParams extends ViewGroup.LayoutParams {
        public static final int LEFT = 1;
        public static final int TOP = 2;
        public static final int RIGHT = 3;
        public static final int BOTTOM = 4;
        public int gravity = BOTTOM;
        public int marginLeft;
        public int marginTop;
        public int cornerRadius;

        public GuideLayoutParams(int width, int height) {
            super(width, height);
        }
    }

    public GuideLayout(Context context) {
        super(context);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        fullingPaint.setColor(Color.BLACK);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setFullingColor(int color) {
        fullingPaint.setColor(color);
    }

    public void setFullingAlpha(int alpha) {
        fullingPaint.setAlpha(alpha);
    }

    public void setHighTargetBorderBlurMask(boolean blur) {
        eraserPaint.setMaskFilter(blur ? new BlurMaskFilter(10, BlurMaskFilter.Blur.SOLID) : null);
    }

    public void setTargetOffsets(int left, int top, int right, int bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setPaddingLeft(int value) {
        paddingLeftExtra = value;
    }

    public void setPaddingTop(int value) {
        paddingTopExtra = value;
    }

    public void setPaddingRight(int value) {
        paddingRightExtra = value;
    }

    public void setPaddingBottom(int value) {
        paddingBottomExtra = value;
    }

    public void setHighTargetGraphStyle(int style) {
        graphStyle = style;
    }

    /** Whether the target is covered (dimmed) too, with no hole. */
    public void setOverlayTarget(boolean overlay) {
        overlayTarget = overlay;
    }

    /** Whether a touch on the overlay stops there (true) or reaches the screen below. */
    public void setInterceptClickEvent(boolean intercept) {
        interceptClickEvent = intercept;
    }

    public void setTargetRect(Rect rect) {
        targetRect.set(rect.left - padding - paddingLeftExtra + offsetLeft,
                rect.top - padding - paddingTopExtra + offsetTop,
                rect.right + padding + paddingRightExtra - offsetRight,
                rect.bottom + padding + paddingBottomExtra - offsetBottom);
        requestLayout();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return interceptClickEvent || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams raw = child.getLayoutParams();
            GuideLayoutParams lp = raw instanceof GuideLayoutParams ? (GuideLayoutParams) raw : new GuideLayoutParams(0, 0);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int x;
            int y;
            switch (lp.gravity) {
                case GuideLayoutParams.LEFT:
                    x = (int) targetRect.left - w;
                    y = (int) targetRect.top;
                    break;
                case GuideLayoutParams.TOP:
                    x = (int) targetRect.left;
                    y = (int) targetRect.top - h;
                    break;
                case GuideLayoutParams.RIGHT:
                    x = (int) targetRect.right;
                    y = (int) targetRect.top;
                    break;
                default:
                    x = (int) targetRect.left;
                    y = (int) targetRect.bottom;
                    break;
            }
            x += lp.marginLeft;
            y += lp.marginTop;
            child.layout(x, y, x + w, y + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), fullingPaint);
        if (overlayTarget || targetRect.isEmpty()) {
            return;
        }
        if (graphStyle == SHAPE_CIRCLE) {
            canvas.drawCircle(targetRect.centerX(), targetRect.centerY(),
                    Math.max(targetRect.width(), targetRect.height()) / 2, eraserPaint);
        } else {
            float corner = 0;
            for (int i = 0; i < getChildCount(); i++) {
                LayoutParams lp = getChildAt(i).getLayoutParams();
                if (lp instanceof GuideLayoutParams) {
                    corner = Math.max(corner, ((GuideLayoutParams) lp).cornerRadius);
                }
            }
            canvas.drawRoundRect(targetRect, corner, corner, eraserPaint);
        }
    }
}
