// Stand-in for the ad mediation SDK (com.xiaomi.ad.mediation): reward videos of one placement.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMStandIn;

public class MMAdRewardVideo {
    private final Context context;
    private final String placementId;

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }

    public MMAdRewardVideo(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void onCreate() {
    }

    /**
     * Answers on the main thread with one reward video, or with an error for an empty placement id.
     */
    public void load(final MMAdConfig config, final RewardVideoAdListener listener) {
        MMStandIn.post(() -> {
            MMAdError error = MMStandIn.loadError(placementId);
            if (error != null) {
                listener.onRewardVideoAdLoadError(error);
                return;
            }
            listener.onRewardVideoAdLoaded(new MMRewardVideoAd(placementId, config));
        });
    }
}
