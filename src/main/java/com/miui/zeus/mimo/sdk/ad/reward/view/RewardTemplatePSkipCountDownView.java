package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;

/** The reward video's corner: the seconds left (or the reward earned), then a skip button. */
public class RewardTemplatePSkipCountDownView extends LinearLayout {
    private final TextView countDownView;
    private final TextView rewardTipView;
    private final TextView skipView;
    private SkipClickListener listener;

    public interface SkipClickListener {
        void onSkipClick(View v);

        void onContentClick(View v);
    }

    public RewardTemplatePSkipCountDownView(Context context) {
        this(context, null);
    }

    public RewardTemplatePSkipCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = AndroidUtils.dipToPx(context, 8f);
        setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x99000000);
        background.setCornerRadius(padding * 2);
        setBackground(background);
        countDownView = newTextView(context, null);
        rewardTipView = newTextView(context, "Reward earned");
        rewardTipView.setVisibility(GONE);
        skipView = newTextView(context, "Skip");
        skipView.setPadding(padding, 0, 0, 0);
        skipView.setVisibility(GONE);
        View.OnClickListener contentClick = v -> {
            if (listener != null) {
                listener.onContentClick(v);
            }
        };
        setOnClickListener(contentClick);
        countDownView.setOnClickListener(contentClick);
        rewardTipView.setOnClickListener(contentClick);
        skipView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSkipClick(v);
            }
        });
    }

    private TextView newTextView(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setTextColor(0xFFFFFFFF);
        textView.setTextSize(13f);
        textView.setText(text);
        addView(textView);
        return textView;
    }

    public void setOnItemClickListener(SkipClickListener listener) {
        this.listener = listener;
    }

    public void setCountDown(String seconds) {
        countDownView.setText(seconds + "s");
    }

    public void hideCountDown() {
        countDownView.setVisibility(GONE);
    }

    public void showRewardTip() {
        rewardTipView.setVisibility(VISIBLE);
    }

    public void showSkipButton() {
        skipView.setVisibility(VISIBLE);
    }

    public void hideSkipButton() {
        skipView.setVisibility(GONE);
    }
}
