package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** An ad's call-to-action button: "Download" for an app download ad, else "Open"; a rounded solid background. */
public class DownloadBtnView extends TextView {
    private final GradientDrawable background = new GradientDrawable();
    private boolean bringToFront;

    public DownloadBtnView(Context context) {
        this(context, null);
    }

    public DownloadBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        background.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        setBackground(background);
    }

    /** Sets the label from the ad; the flags say whether the ad is shown full screen and whether it may start a download. */
    public void bindAdInfo(BaseAdInfo adInfo, boolean fullScreen, boolean allowDownload) {
        setText(adInfo != null && adInfo.isAppDownloadAd() && allowDownload ? "Download" : "Open");
    }

    /** The install guide is for ads that download an app. */
    public boolean canShowGuide(BaseAdInfo adInfo) {
        return adInfo != null && adInfo.isAppDownloadAd();
    }

    public void setCornerRadius(int color, float radius) {
        background.setColor(color);
        background.setCornerRadius(radius);
    }

    /** Keeps the button above a promotion view that would cover it. */
    public void setBringToFront(boolean front) {
        bringToFront = front;
        if (front) {
            bringToFront();
        }
    }
}
