// Stand-in for the ad mediation SDK (com.xiaomi.ad.mediation): a splash ad of one placement.
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMStandIn;

public class MMAdSplash {
    /** How long the stand-in splash stays before it is dismissed (ms). */
    public static final long SHOW_TIME = 3000;

    private final Context context;
    private final String placementId;
    private View view;
    private Runnable dismiss;

    public interface SplashAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdSkip();

        void onAdDismissed();

        void onError(MMAdError error);
    }

    public MMAdSplash(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void onCreate() {
    }

    /**
     * Loads and shows in one go, as the SDK's splash does: the placeholder goes into the config's
     * splash container (shown), is clicked when clicked, skipped by its skip button, and
     * dismissed after SHOW_TIME. An empty placement id or a missing container is an error.
     */
    public void load(final MMAdConfig config, final SplashAdInteractionListener listener) {
        MMStandIn.post(() -> {
            MMAdError error = MMStandIn.loadError(placementId);
            ViewGroup container = config.getSplashContainer();
            if (error == null && container == null) {
                error = new MMAdError(MMAdError.RENDER_NO_CONTAINER, "no splash container");
            }
            if (error != null) {
                listener.onError(error);
                return;
            }
            dismiss = () -> {
                MMStandIn.detach(view);
                listener.onAdDismissed();
            };
            view = MMStandIn.placeholder(context, "Splash ad " + placementId, Color.rgb(150, 60, 0),
                    listener::onAdClicked,
                    () -> {
                        MMStandIn.cancel(dismiss);
                        MMStandIn.detach(view);
                        listener.onAdSkip();
                    });
            ((TextView) view.findViewWithTag("close")).setText("Skip");
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdShow();
            MMStandIn.postDelayed(dismiss, SHOW_TIME);
        });
    }
}
