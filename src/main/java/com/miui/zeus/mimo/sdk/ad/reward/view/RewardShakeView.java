package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.SensorComplianceHelper;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;

/** The reward screen's shake hint: shows while it listens to the accelerometer; a shake goes to the listener handed in. */
public class RewardShakeView extends FrameLayout {
    private final LinearLayout contentView;
    private final TextView hintView;
    private final TextView nameView;
    private SensorComplianceHelper shakeHelper;

    public RewardShakeView(Context context) {
        this(context, null);
    }

    public RewardShakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setGravity(Gravity.CENTER);
        int padding = AndroidUtils.dipToPx(context, 12f);
        contentView.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xB3000000);
        background.setCornerRadius(padding);
        contentView.setBackground(background);
        hintView = newTextView(context, 16f);
        hintView.setText("Shake your phone");
        nameView = newTextView(context, 13f);
        contentView.addView(hintView);
        contentView.addView(nameView);
        addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private static TextView newTextView(Context context, float size) {
        TextView textView = new TextView(context);
        textView.setTextColor(0xFFFFFFFF);
        textView.setTextSize(size);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /** Under the hint: the app's name, else the ad's title. */
    public void setData(BaseAdInfo info) {
        String name = info == null ? null : info.getAppNameOrTitle();
        nameView.setText(name);
        nameView.setVisibility(TextUtils.isEmpty(name) ? GONE : VISIBLE);
    }

    public void setSenSorComplianceShakeHelper(SensorComplianceHelper.ShakeListener listener) {
        stop();
        shakeHelper = new SensorComplianceHelper(getContext(), listener);
    }

    public void setContentViewClickListener(View.OnClickListener listener) {
        contentView.setOnClickListener(listener);
    }

    /** Shows the hint and listens for a shake. */
    public void start() {
        setVisibility(VISIBLE);
        if (shakeHelper != null) {
            shakeHelper.register();
        }
    }

    /** Stops listening and hides the hint. */
    public void stop() {
        if (shakeHelper != null) {
            shakeHelper.unregister();
        }
        setVisibility(GONE);
    }
}
