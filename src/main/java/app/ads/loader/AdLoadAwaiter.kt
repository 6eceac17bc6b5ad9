package app.ads.loader

import ads.tasks.ObvavoAdsHolder
import ads.tasks.NativeAdWrapper
import kotlinx.coroutines.suspendCancellableCoroutine

internal class AdLoadAwaiter(
    private val adRequest: NativeAdWrapper
) {
    suspend fun run(): Any? {
        return suspendCancellableCoroutine { continuation ->
            val holder = ObvavoAdsHolder.getInstance()
            val adType = adRequest.getAdType()
            val placementId = adRequest.getPlacementId()!!
            // An ad still in cooldown resumes with false at once and is never loaded.
            if (holder.checkSingleAdInCD(adType, placementId)) {
                resumeSafely(continuation, false)
            } else {
                val adInfo = adRequest.getAdInfo()
                val adListener = adInfo.callbacks
                // The callback is installed before loadAd so that a result delivered during the
                // call still resumes the continuation.
                adListener.callbacks = ContinuationAdCallback(continuation)
                adRequest.loadAd()
            }
        }
    }
}
