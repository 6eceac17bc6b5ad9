/*
 * Reward callback that reacts to every outcome by asking the stored ObvavoAds instance to
 * auto-show another reward video on the stored activity.
 */
package ads.tasks;

import android.app.Activity;

import com.obvavo.ads.ObvavoAds;

import app.ads.loader.RewardCallback;

/**
 * 无论失败还是获得奖励，都再次自动展示激励视频广告。
 */
public final class AutoRewardVideoCallback implements RewardCallback {

    public final ObvavoAds ads;
    public final Activity activity;

    public AutoRewardVideoCallback(Activity activity, ObvavoAds ads) {
        this.ads = ads;
        this.activity = activity;
    }

    @Override
    public void onFailed() {
        ads.autoShowRewardVideoAd(activity);
    }

    @Override
    public void onReward(boolean validity) {
        ads.autoShowRewardVideoAd(activity);
    }
}
