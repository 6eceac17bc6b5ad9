// Stand-in for the ad mediation SDK (com.xiaomi.ad.mediation): feed (self-rendered) ads of one placement.
package com.xiaomi.ad.mediation.feedad;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMStandIn;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MMAdFeed {
    private final Context context;
    private final String placementId;

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> ads);

        void onFeedAdLoadError(MMAdError error);
    }

    public MMAdFeed(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void onCreate() {
    }

    /**
     * Answers on the main thread with config.adCount feed ads, or with an error for an empty
     * placement id.
     */
    public void load(final MMAdConfig config, final FeedAdListener listener) {
        MMStandIn.post(() -> {
            MMAdError error = MMStandIn.loadError(placementId);
            if (error != null) {
                listener.onFeedAdLoadError(error);
                return;
            }
            List<MMFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, config.adCount); i++) {
                ads.add(new MMFeedAd(placementId, i));
            }
            listener.onFeedAdLoaded(ads);
        });
    }
}
