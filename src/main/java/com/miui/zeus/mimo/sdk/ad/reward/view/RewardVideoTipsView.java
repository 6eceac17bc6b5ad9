package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.ActivatePopupView;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;

import java.io.File;

/** The reward screen's "leave before the reward?" popup: the app's icon and name, a warning, and Quit, Details, Continue. */
public class RewardVideoTipsView extends ActivatePopupView {
    protected final TextView nameView;
    protected final LinearLayout buttonBar;
    private final ImageView iconView;
    private final Button abandonButton;
    private final Button detailButton;
    private final Button continueButton;

    public RewardVideoTipsView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = AndroidUtils.dipToPx(context, 16f);
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        background.setCornerRadius(padding);
        setBackground(background);
        iconView = new ImageView(context);
        int iconSize = AndroidUtils.dipToPx(context, 48f);
        addView(iconView, new LayoutParams(iconSize, iconSize));
        nameView = newTextView(context, 0xFF222222, 16f);
        addView(nameView);
        TextView messageView = newTextView(context, 0xFF666666, 14f);
        messageView.setText("Leave now and you won't get the reward.");
        addView(messageView);
        buttonBar = new LinearLayout(context);
        buttonBar.setGravity(Gravity.CENTER);
        addView(buttonBar);
        abandonButton = newButton(context, "Quit", 0xFF666666);
        detailButton = newButton(context, "Details", 0xFF3482FF);
        continueButton = newButton(context, "Continue", 0xFF3482FF);
    }

    public static ActivatePopupView newInstance(ViewGroup parent) {
        return new RewardVideoTipsView(parent.getContext());
    }

    protected static TextView newTextView(Context context, int color, float size) {
        TextView textView = new TextView(context);
        textView.setTextColor(color);
        textView.setTextSize(size);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private Button newButton(Context context, String text, int color) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(color);
        buttonBar.addView(button);
        return button;
    }

    /** The icon from its local file, and the app's name, else the ad's title. */
    @Override
    public void setData(BaseAdInfo info) {
        String icon = info == null ? null : info.getIconLocalPath();
        if (!TextUtils.isEmpty(icon) && new File(icon).isFile()) {
            iconView.setImageBitmap(BitmapFactory.decodeFile(icon));
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
        String name = info == null ? null : info.getAppNameOrTitle();
        nameView.setText(name);
        nameView.setVisibility(TextUtils.isEmpty(name) ? GONE : VISIBLE);
    }

    @Override
    public void setClickAbandonBtn(View.OnClickListener listener) {
        abandonButton.setOnClickListener(listener);
    }

    @Override
    public void setClickDetailBtn(View.OnClickListener listener) {
        detailButton.setOnClickListener(listener);
    }

    @Override
    public void setContinueCancelBtn(View.OnClickListener listener) {
        continueButton.setOnClickListener(listener);
    }
}
