/*
 * Reward outcome callback: either onFailed, or onReward with a flag saying whether the reward
 * applies.
 */
package app.ads.loader;

public interface RewardCallback {
    void onFailed();

    void onReward(boolean rewarded);
}
