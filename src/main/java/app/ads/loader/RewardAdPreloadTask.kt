package app.ads.loader

import android.app.Activity
import com.obvavo.ads.factory3.RewardAdFactory

internal class RewardAdPreloadTask(
    private val rewardFactory: RewardAdFactory,
    private val activity: Activity,
    private val rewardCallback: Function1<IRewardAdDataWrapper?, Unit>
) {
    /**
     * Lets the reward preload run as a coroutine step. The callback may receive null.
     */
    suspend fun run() {
        rewardFactory.preloadRewardAd(activity, false, rewardCallback)
    }
}
