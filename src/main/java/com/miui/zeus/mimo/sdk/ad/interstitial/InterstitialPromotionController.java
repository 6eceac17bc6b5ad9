package com.miui.zeus.mimo.sdk.ad.interstitial;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.BannerContainer;
import com.miui.zeus.mimo.sdk.DisplaySize;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * The promotion strip of an interstitial: for an ad with a landing page, a "learn more" line at
 * the foot of the ad container; a click on it goes to the listener with the container's size.
 */
public class InterstitialPromotionController {
    private final Context context;
    private final BannerContainer holder;
    private final BaseAdInfo adInfo;
    private OnPromotionViewClickListener listener;

    public interface OnPromotionViewClickListener {
        void onPromotionViewClick(View view, DisplaySize displaySize);
    }

    public InterstitialPromotionController(Context context, BannerContainer holder, BaseAdInfo adInfo) {
        this.context = context;
        this.holder = holder;
        this.adInfo = adInfo;
    }

    public static boolean hasPromotion(BaseAdInfo adInfo) {
        return adInfo != null && !TextUtils.isEmpty(adInfo.getLandingPageUrl());
    }

    /** Sets the click listener. */
    public void a(OnPromotionViewClickListener listener) {
        this.listener = listener;
    }

    /** Shows the strip when the ad has a promotion. */
    public void a() {
        final ViewGroup container = holder.getAdContainer();
        if (!hasPromotion(adInfo) || container == null) {
            return;
        }
        TextView strip = new TextView(context);
        strip.setText("Learn more");
        strip.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPromotionViewClick(v, new DisplaySize(container.getWidth(), container.getHeight()));
            }
        });
        container.addView(strip);
    }
}
