// Stand-in for the ad mediation SDK (com.xiaomi.ad.mediation): one loaded banner.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMStandIn;

public class MMBannerAd {
    private final Context context;
    private final String placementId;
    private final MMAdConfig config;
    private View view;

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }

    MMBannerAd(Context context, String placementId, MMAdConfig config) {
        this.context = context;
        this.placementId = placementId;
        this.config = config;
    }

    /**
     * Puts the placeholder (config.viewWidth x config.viewHeight) into the config's banner
     * container: shown at once, clicked when clicked, dismissed (and removed) when closed.
     */
    public void show(final AdBannerActionListener listener) {
        ViewGroup container = config.getBannerContainer();
        if (container == null) {
            listener.onAdRenderFail(MMAdError.RENDER_NO_CONTAINER, "no banner container");
            return;
        }
        MMStandIn.detach(view);
        view = MMStandIn.placeholder(context, "Banner ad " + placementId, Color.rgb(40, 120, 40),
                listener::onAdClicked,
                () -> {
                    MMStandIn.detach(view);
                    listener.onAdDismissed();
                });
        container.addView(view, new ViewGroup.LayoutParams(
                config.viewWidth > 0 ? config.viewWidth : ViewGroup.LayoutParams.MATCH_PARENT,
                config.viewHeight > 0 ? config.viewHeight : ViewGroup.LayoutParams.WRAP_CONTENT));
        listener.onAdShow();
    }

    public void destroy() {
        MMStandIn.detach(view);
        view = null;
    }
}
