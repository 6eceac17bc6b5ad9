// Stand-in for the ad mediation SDK (com.xiaomi.ad.mediation): banner ads of one placement.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMStandIn;

import java.util.ArrayList;
import java.util.List;

public class MMAdBanner {
    private final Context context;
    private final String placementId;

    public interface BannerAdListener {
        void onBannerAdLoaded(List list);

        void onBannerAdLoadError(MMAdError error);
    }

    public MMAdBanner(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void onCreate() {
    }

    /**
     * Answers on the main thread with config.adCount banners, or with an error for an empty
     * placement id.
     */
    public void load(final MMAdConfig config, final BannerAdListener listener) {
        MMStandIn.post(() -> {
            MMAdError error = MMStandIn.loadError(placementId);
            if (error != null) {
                listener.onBannerAdLoadError(error);
                return;
            }
            List<MMBannerAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, config.adCount); i++) {
                ads.add(new MMBannerAd(context, placementId, config));
            }
            listener.onBannerAdLoaded(ads);
        });
    }
}
