package com.miui.zeus.mimo.sdk.ad.interstitial.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The interstitial's corner: the seconds left, then a skip button. */
public class InterstitialSkipCountDownView extends LinearLayout {
    private final TextView countDownView;
    private final TextView skipView;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onAdClick(View v);

        void onSkipClick(View v);
    }

    public InterstitialSkipCountDownView(Context context) {
        this(context, null);
    }

    public InterstitialSkipCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        countDownView = new TextView(context);
        skipView = new TextView(context);
        skipView.setText("Skip");
        addView(countDownView);
        addView(skipView);
        countDownView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick(v);
            }
        });
        skipView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSkipClick(v);
            }
        });
    }

    public void setCountDown(String seconds) {
        countDownView.setText(seconds);
    }

    public void showCountDown() {
        countDownView.setVisibility(VISIBLE);
        skipView.setVisibility(GONE);
    }

    public void showSkip() {
        skipView.setVisibility(VISIBLE);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
