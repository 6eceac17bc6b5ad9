/*
 * After the controller's delay, this reloads through retryLoad only when no reward video is being
 * watched. It then always calls showAd.
 */
package app.ads.loader

import android.app.Activity
import com.obvavo.ads.factory3.RewardAdFactory
import kotlinx.coroutines.delay

/**
 * 激励广告延迟检查任务
 *
 * 延迟到期后，若未观看激励视频则调用 [AdLoaderManager.retryLoad]，
 * 随后调用 [AdLoaderManager.showAd]。
 *
 * @param activity 激励广告关联的 Activity
 */
internal class RewardAdDelayJob(
    private val controller: AdLoaderManager,
    private val activity: Activity
) {

    suspend fun run() {
        // The delay is read once, when the wait starts.
        delay(controller.delayMillis.value.get())

        val isWatchVideoRewardReal = RewardAdFactory.getInstance().isWatchingVideo.get()
        if (!isWatchVideoRewardReal) {
            controller.retryLoad(activity, null)
        }

        controller.showAd(activity)
    }
}
