package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.miui.zeus.mimo.sdk.DisplaySize;

/** An ad's root view that records its size at the last touch, for the click event. */
public class EventRecordRelativeLayout extends RelativeLayout {
    private DisplaySize viewEventInfo;

    public EventRecordRelativeLayout(Context context) {
        super(context);
    }

    public EventRecordRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventRecordRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            viewEventInfo = new DisplaySize(getWidth(), getHeight());
        }
        return super.dispatchTouchEvent(ev);
    }

    /** The size at the last touch, else the current size. */
    public DisplaySize getViewEventInfo() {
        return viewEventInfo != null ? viewEventInfo : new DisplaySize(getWidth(), getHeight());
    }
}
