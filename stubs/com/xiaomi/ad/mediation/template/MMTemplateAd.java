// Stand-in for the ad mediation SDK (com.xiaomi.ad.mediation): one loaded template ad.
package com.xiaomi.ad.mediation.template;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMStandIn;

public class MMTemplateAd {
    private final Context context;
    private final String placementId;
    private final MMAdConfig config;
    private View view;

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        default void onAdLoaded() {
        }

        void onAdRenderFailed();

        void onError(MMAdError error);
    }

    MMTemplateAd(Context context, String placementId, MMAdConfig config) {
        this.context = context;
        this.placementId = placementId;
        this.config = config;
    }

    /**
     * Puts the placeholder into the config's template container: shown at once, clicked when
     * clicked, dismissed (and removed) when closed. Without a container the render fails.
     */
    public void showAd(final TemplateAdInteractionListener listener) {
        ViewGroup container = config.getTemplateContainer();
        if (container == null) {
            listener.onAdRenderFailed();
            listener.onError(new MMAdError(MMAdError.RENDER_NO_CONTAINER, "no template container"));
            return;
        }
        MMStandIn.detach(view);
        view = MMStandIn.placeholder(context, "Template ad " + placementId, Color.rgb(0, 110, 160),
                listener::onAdClicked,
                () -> {
                    MMStandIn.detach(view);
                    listener.onAdDismissed();
                });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
    }

    public void destroy() {
        MMStandIn.detach(view);
        view = null;
    }
}
