package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** The app's tags, one small label each. */
public class MimoTemplateMarkView extends LinearLayout {
    public MimoTemplateMarkView(Context context) {
        super(context);
    }

    public MimoTemplateMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMark(List<String> marks) {
        removeAllViews();
        if (marks == null) {
            return;
        }
        for (String mark : marks) {
            TextView label = new TextView(getContext());
            label.setText(mark);
            label.setPadding(8, 2, 8, 2);
            addView(label);
        }
    }
}
