// Stand-in for the ad mediation SDK (com.xiaomi.ad.mediation): one loaded reward video.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMStandIn;

public class MMRewardVideoAd {
    /** How long the stand-in "video" plays (ms). */
    public static final long PLAY_TIME = 2000;

    private final String placementId;
    private final MMAdConfig config;
    private RewardVideoAdInteractionListener listener;
    private View view;
    private boolean completed;

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);
    }

    MMRewardVideoAd(String placementId, MMAdConfig config) {
        this.placementId = placementId;
        this.config = config;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Covers the activity with the placeholder (shown); after PLAY_TIME the video completes and
     * earns the config's reward; the close button closes it, skipping the video when it has not
     * completed yet.
     */
    public void showAd(Activity activity) {
        final RewardVideoAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        ViewGroup content = activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null) {
            l.onAdError(this, new MMAdError(MMAdError.RENDER_NO_CONTAINER, "no activity to show in"));
            return;
        }
        final Runnable complete = () -> {
            completed = true;
            l.onAdVideoComplete(this);
            l.onAdReward(this, new MMAdReward());
        };
        view = MMStandIn.placeholder(activity, "Reward video " + placementId, Color.rgb(120, 0, 120),
                () -> l.onAdClicked(this),
                () -> {
                    MMStandIn.cancel(complete);
                    if (!completed) {
                        l.onAdVideoSkipped(this);
                    }
                    MMStandIn.detach(view);
                    l.onAdClosed(this);
                });
        content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        l.onAdShown(this);
        MMStandIn.postDelayed(complete, PLAY_TIME);
    }

    public void destroy() {
        MMStandIn.detach(view);
    }
}
