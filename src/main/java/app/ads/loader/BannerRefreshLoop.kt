/*
 * Runs one banner refresh cycle and then schedules the next by launching a fresh loop whose job is
 * kept in refreshJob, so cancelling that job stops the chain.
 */
package app.ads.loader

import android.app.Activity
import app.ads.AdConfUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class BannerRefreshLoop(
    private val controller: BannerAdController,
    private val activity: Activity
) {
    suspend fun run() {
        val rawInterval = AdConfUtil.getConfSyncManager()
            .obtainNextRefreshBannerIntervalTime(10_000L)
        // The extra delay is counted in seconds; with a 10,000 ms interval and 3 extra seconds,
        // the wait is 13,000 ms.
        val delayTime = rawInterval +
                controller.extraDelaySeconds.get() * 1000L  // delay time ms
        delay(delayTime)
        controller.prepareBanner(activity, 200f)
        if (controller.canShowBanner(activity) &&
            !controller.isLoadingFlag.get()) {
            controller.refreshBanner(activity)
        }
        controller.refreshJob = controller.launch {
            BannerRefreshLoop(controller, activity).run()
        }
    }
}
