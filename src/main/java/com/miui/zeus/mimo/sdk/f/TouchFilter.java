package com.miui.zeus.mimo.sdk.f;

import android.view.MotionEvent;

/**
 * The touch filter of one ad view: it keeps where the last touch went down and came up (the
 * click position the SDK reports) and lets the event through unchanged (returns null: no
 * replacement).
 */
public final class TouchFilter {
    public float downX = -1;
    public float downY = -1;
    public float upX = -1;
    public float upY = -1;

    public MotionEvent filter(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            upX = event.getX();
            upY = event.getY();
        }
        return null;
    }
}
