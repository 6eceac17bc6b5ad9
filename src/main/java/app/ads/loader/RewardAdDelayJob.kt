package app.ads.loader

import android.app.Activity
import kotlinx.coroutines.delay

/**
 * 激励广告延迟检查任务
 *
 * 延迟到期后，若未观看激励视频则调用 [AdRetryLoader.retryLoad]，
 * 随后调用 [AdRetryLoader.showAd]。
 *
 * @param activity 激励广告关联的 Activity
 */
internal class RewardAdDelayJob(
    private val controller: AdRetryLoader,
    private val activity: Activity
) {

    suspend fun run() {
        delay(controller.delayMillis.value.get())

        // Reload only when the reward video was not watched; showAd runs in both cases.
        val isWatchVideoRewardReal = RewardAdManager.instance.isWatchVideo()
        if (!isWatchVideoRewardReal) {
            controller.retryLoad(activity, null)
        }

        controller.showAd(activity)
    }
}
