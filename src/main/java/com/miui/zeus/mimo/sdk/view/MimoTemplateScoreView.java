package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/** The app's rating (out of 5) and, when known, its number of comments. */
public class MimoTemplateScoreView extends TextView {
    public MimoTemplateScoreView(Context context) {
        super(context);
    }

    public MimoTemplateScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRating(float score, String comments) {
        String text = String.format(Locale.US, "%.1f", score);
        setText(TextUtils.isEmpty(comments) ? text : text + " (" + comments + ")");
    }

    /** The reward screen's name for setRating. */
    public void setScore(float score, String comments) {
        setRating(score, comments);
    }
}
