package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;

/** The install guide's mask beside the highlighted download card: the guide text's two halves, one above the other. */
public class RewardVideoMaskBView extends LinearLayout {
    private final TextView firstView;
    private final TextView secondView;

    public RewardVideoMaskBView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = AndroidUtils.dipToPx(context, 8f);
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(padding);
        setBackground(background);
        firstView = newTextView(context, 0xFF222222);
        secondView = newTextView(context, 0xFF3482FF);
        addView(firstView);
        addView(secondView);
    }

    private static TextView newTextView(Context context, int color) {
        TextView textView = new TextView(context);
        textView.setTextColor(color);
        textView.setTextSize(14f);
        return textView;
    }

    public static RewardVideoMaskBView create(ViewGroup parent) {
        return new RewardVideoMaskBView(parent.getContext());
    }

    public void setTexts(String first, String second) {
        firstView.setText(first);
        firstView.setVisibility(TextUtils.isEmpty(first) ? GONE : VISIBLE);
        secondView.setText(second);
        secondView.setVisibility(TextUtils.isEmpty(second) ? GONE : VISIBLE);
    }

    /** Caps the text's width; the mask's padding is taken off. */
    public void setMaxWith(int maxWidth) {
        int textWidth = Math.max(0, maxWidth - getPaddingLeft() - getPaddingRight());
        firstView.setMaxWidth(textWidth);
        secondView.setMaxWidth(textWidth);
    }
}
