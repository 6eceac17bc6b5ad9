/*
 * Reward callback that asks for another no-operation ad with the same activity and ad type but one
 * fewer retry, whichever outcome arrives.
 */
package ads.tasks;

import android.app.Activity;

import com.obvavo.ads.ObvavoAds;

import app.ads.loader.RewardCallback;

/**
 * 无论失败还是获得奖励，都以减一后的次数再次展示无操作广告。
 */
public final class ShowNoOperationAdCallback implements RewardCallback {

    public final ObvavoAds ads;
    public final Activity activity;
    public final int adType;
    public final int retryCount;

    public ShowNoOperationAdCallback(ObvavoAds ads, Activity activity, int adType, int retryCount) {
        this.ads = ads;
        this.activity = activity;
        this.adType = adType;
        this.retryCount = retryCount;
    }

    @Override
    public void onFailed() {
        // Example: built with retryCount 3, either callback passes 2; this class never checks the
        // count itself, and Integer.MIN_VALUE would wrap to Integer.MAX_VALUE.
        ads.showNoOperationAd(activity, adType, retryCount - 1);
    }

    @Override
    public void onReward(boolean validity) {
        ads.showNoOperationAd(activity, adType, retryCount - 1);
    }
}
