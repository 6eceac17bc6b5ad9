/*
 * Decorates another RewardCallback: failures pass through unchanged, and rewards pass through
 * either as given or forced to valid, depending on a flag fixed at construction.
 */
package ads.tasks;

import app.ads.loader.RewardCallback;

/**
 * 包装回调：alwaysReward 为 true 时，总是以 onReward(true) 回调；否则原样转发。
 */
public final class ConditionalRewardCallback implements RewardCallback {

    public final RewardCallback callback;
    public final boolean alwaysReward;

    /**
     * @param alwaysReward 是否总是以有效奖励回调 onReward()
     */
    public ConditionalRewardCallback(RewardCallback callback, boolean alwaysReward) {
        this.callback = callback;
        this.alwaysReward = alwaysReward;
    }


    @Override
    public void onFailed() {
        if (callback != null) {
            callback.onFailed();
        }
    }

    @Override
    public void onReward(boolean validity) {
        if (alwaysReward) {
            if (callback != null) {
                callback.onReward(true);
            }
        } else if (callback != null) {
            callback.onReward(validity);
        }
    }
}
