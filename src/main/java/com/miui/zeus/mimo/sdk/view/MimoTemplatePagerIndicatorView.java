package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** Dots under a pager: one per page, the current one filled. */
public class MimoTemplatePagerIndicatorView extends LinearLayout {
    private int dotWidth = 12;
    private int dotHeight = 12;
    private int current;

    public MimoTemplatePagerIndicatorView(Context context) {
        super(context);
    }

    public MimoTemplatePagerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorSize(float width, float height) {
        dotWidth = (int) width;
        dotHeight = (int) height;
    }

    /** Lays the dots across (true) or down. */
    public void setOrientation(boolean horizontal) {
        setOrientation(horizontal ? HORIZONTAL : VERTICAL);
    }

    public void initIndicator(int count, int current) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(dotWidth, dotHeight);
            lp.setMargins(4, 4, 4, 4);
            addView(dot, lp);
        }
        setCurrentPosition(current);
    }

    public void setup(int count, int current) {
        initIndicator(count, current);
    }

    public void setCurrentPosition(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == current ? Color.WHITE : Color.GRAY);
            getChildAt(i).setBackground(d);
        }
    }
}
