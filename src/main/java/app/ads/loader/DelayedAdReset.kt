package app.ads.loader

import ads.tasks.FloatIconAd
import android.app.Activity
import kotlinx.coroutines.delay

class DelayedAdReset(private val delayMillis: Long, private val bannerManager: FloatAdLoader, private val activity: Activity) {
    suspend fun run() {
        delay(delayMillis)
        // The shown ad is taken down (show(), the callers' naming) and cleared only while the loader
        // is not running.
        val currentAd = bannerManager.currentWorkAdMap[activity] as FloatIconAd?
        if (currentAd?.isShow() == true && !bannerManager.running.get()) {
            (bannerManager.currentWorkAdMap[activity] as FloatIconAd?)?.show()
            bannerManager.currentWorkAdMap[activity] = null
        }
        bannerManager.loadTargetAd(activity)
        // Schedules the next cycle with the same delay, so the reset repeats.
        bannerManager.restartLoading(delayMillis, activity)
    }
}
