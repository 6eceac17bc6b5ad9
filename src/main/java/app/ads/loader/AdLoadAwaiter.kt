/*
 * Suspends the caller until a native ad request settles. If the holder reports the placement as in
 * cooldown, the coroutine resumes at once with false. Otherwise a NativeAdLoadCallback2 holding
 * the continuation is set as the ad's callback before loadAd starts the request.
 */
package app.ads.loader

import ads.tasks.ObvavoAdsHolder
import ads.tasks.NativeAdWrapper
import apk.channel.resumeSafely
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

internal class AdLoadAwaiter(
    private val adRequest: NativeAdWrapper
) {
    suspend fun run(): Any? {
        return suspendCancellableCoroutine { continuation ->
            val holder = ObvavoAdsHolder.getInstance()
            val adType = adRequest.getAdType()
            // The !! throws if the request has no placement id, before any callback is installed.
            val placementId = adRequest.getPlacementId()!!
            if (holder.checkSingleAdInCD(adType, placementId)) {
                resumeSafely(continuation as CancellableContinuation<Any?>, false)
            } else {
                val adInfo = adRequest.getAdInfo()
                val adListener = adInfo.callbacks
                adListener.value = NativeAdLoadCallback2(continuation)
                adRequest.loadAd()
            }
        }
    }
}
