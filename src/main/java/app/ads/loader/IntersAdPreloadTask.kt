/*
 * Finds and loads one interstitial for the activity by walking the channel queue until an ad is
 * ready or every config has been excluded. Configs whose type or style does not match the
 * requested filters are excluded. For the rest, a cached ready ad for that placement is reused or
 * a new one is created. It is then recorded in currentWorkAdMap and, if not yet ready, requested
 * with a 5-second timeout. The first ready ad gets an InterstitialAdListener that shares the
 * excluded list. If none succeeds, the callback's onFailed runs.
 */
package app.ads.loader

import android.app.Activity
import com.obvavo.ads.AdStyle
import com.obvavo.ads.AdType
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.IntersAdFactory
import kotlinx.coroutines.withTimeoutOrNull

internal class IntersAdPreloadTask(
    private val adFactory: IntersAdFactory,
    private val configQueue: ChannelQueue<AdChannelGameDTO>,
    private val adType: AdType?,
    private val adStyle: AdStyle?,
    private val activity: Activity,
    private val callback: AdStateListener?
) {
    suspend fun run() {
        // Returns without work while a load is active; the flag is cleared in finally, so an
        // exception cannot leave it set.
        if (adFactory.isLoadingFlag.get()) return
        adFactory.isLoadingFlag.set(true)
        try {
            val excludedConfigs = ArrayList<AdChannelGameDTO>()
            val totalConfigs = configQueue.count()

            // The loop ends when every counted config is excluded or the queue yields null; with 3
            // configs, the third exclusion stops it.
            while (excludedConfigs.size != totalConfigs) {
                val config = configQueue.next() ?: break
                if (excludedConfigs.contains(config)) continue

                val currentStyle = AdStyle.positionById(config.adStyle, AdStyle.MULTI_STYLE)
                if (adType != null && config.adType != adType.adType &&
                    !excludedConfigs.contains(config)) {
                    excludedConfigs.add(config)
                    continue
                }
                if (adStyle != null && currentStyle != adStyle &&
                    !excludedConfigs.contains(config)) {
                    excludedConfigs.add(config)
                    continue
                }

                // A cached ad that is no longer ready is dropped and a new one is created.
                val cachedAdList = adFactory.cacheReadyIntersMap[activity]
                var targetAd = cachedAdList?.find {
                    it.getPlacementId() == config.id
                }
                if (targetAd != null && !targetAd.isReady()) {
                    adFactory.cacheReadyIntersMap[activity]?.remove(targetAd)
                    targetAd = null
                }
                val interstitialAd = targetAd ?: adFactory.createIntersAd(activity, config)

                adFactory.currentWorkAdMap[activity] = interstitialAd

                val isReady = if (interstitialAd.isReady()) {
                    interstitialAd.getPlacementId()
                    true
                } else {
                    val requestResult = withTimeoutOrNull(5000L) {
                        IntersAdRequestTask(adFactory, interstitialAd).run()
                    }
                    // A timeout yields null, and any non-Boolean result also counts as not ready.
                    requestResult as? Boolean ?: false
                }

                if (isReady) {
                    interstitialAd.getPlacementId()
                    val adInfo = interstitialAd.api.getAdInfo()
                    val adListener = adInfo.callbacks
                    adListener.value = InterstitialAdListener(
                        adFactory, config, callback, interstitialAd, activity, excludedConfigs
                    )
                    interstitialAd.hide()
                    adFactory.lastShowTimeStamp.set(System.currentTimeMillis())
                    break
                } else {
                    adFactory.removeUsedAd(config)
                    adFactory.currentWorkAdMap[activity] = null
                    excludedConfigs.add(config)
                }
            }

            // A null entry here means no config produced a ready ad, because each failed config
            // clears its entry.
            if (adFactory.currentWorkAdMap[activity] == null) {
                callback?.onFailed()
            }
        } finally {
            adFactory.isLoadingFlag.set(false)
        }
    }
}
