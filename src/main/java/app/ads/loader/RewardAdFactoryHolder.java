/*
 * Returns the RewardAdFactory held in RewardAdFactory.S_INSTANCE$delegate, cast from its
 * getValue() result.
 */
package app.ads.loader;

import com.obvavo.ads.factory3.RewardAdFactory;

public final class RewardAdFactoryHolder {
    public static RewardAdFactory getRewardAdFactory() {
        return (RewardAdFactory) RewardAdFactory.S_INSTANCE$delegate.getValue();
    }
}
