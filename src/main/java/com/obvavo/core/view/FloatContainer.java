package com.obvavo.core.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import app.floating.AdsorptionSide;
import app.floating.FloatAdsorbListener;

/**
 * A float view (the float icon ad) that the player can drag, and that docks to the left or right
 * edge of its parent when let go. It docks once after its first layout (FloatAdsorbListener).
 * Between beginReposition and endReposition the code moves it itself and drags are ignored.
 */
public class FloatContainer extends FrameLayout {
    public int parentWidth;
    public int parentHeight;
    public AdsorptionSide adsorptionPosition = AdsorptionSide.RIGHT;

    private final int touchSlop;
    private boolean repositioning;
    private boolean dragging;
    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;

    public FloatContainer(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        getViewTreeObserver().addOnGlobalLayoutListener(new FloatAdsorbListener(this));
    }

    /**
     * Reads the size of the parent the view moves in.
     */
    public void updateBounds() {
        View parent = (View) getParent();
        if (parent != null) {
            parentWidth = parent.getWidth();
            parentHeight = parent.getHeight();
        }
    }

    public AdsorptionSide getAdsorptionPosition() {
        return adsorptionPosition;
    }

    /**
     * Docks the view to that edge of the parent.
     */
    public void setAdsorptionPosition(AdsorptionSide side) {
        adsorptionPosition = side;
        setX(side == AdsorptionSide.LEFT ? 0 : Math.max(0, parentWidth - getWidth()));
    }

    public void beginReposition() {
        repositioning = true;
    }

    public void endReposition() {
        repositioning = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (repositioning) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                downX = getX();
                downY = getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                dragging = Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop;
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (repositioning) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                downX = getX();
                downY = getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                updateBounds();
                setX(clamp(downX + ev.getRawX() - downRawX, parentWidth - getWidth()));
                setY(clamp(downY + ev.getRawY() - downRawY, parentHeight - getHeight()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                updateBounds();
                setAdsorptionPosition(getX() + getWidth() / 2f < parentWidth / 2f ? AdsorptionSide.LEFT : AdsorptionSide.RIGHT);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private static float clamp(float value, int max) {
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }
}
