/*
 * Suspends until an interstitial load outcome arrives; if checkSingleAdInCD reports the placement,
 * it resumes with false and never loads.
 */
package app.ads.loader

import ads.tasks.ObvavoAdsHolder
import ads.tasks.InterstitialAdWrapper
import kotlinx.coroutines.suspendCancellableCoroutine
import apk.channel.resumeSafely
import kotlinx.coroutines.CancellableContinuation

// 等待广告加载结果，广告位处于冷却期时直接返回 false
suspend fun InterstitialAdWrapper.awaitAdLoadTask(): Boolean {
    return suspendCancellableCoroutine { continuation ->
        if (ObvavoAdsHolder.getInstance()
                .checkSingleAdInCD(adType, placementId!!)
        ) {
            resumeSafely(continuation as CancellableContinuation<Any?>, false)
        } else {
            api.getAdInfo().apply {
                // The listener is installed before loadAd, so the load outcome can resume this
                // continuation.
                callbacks.value = ContinuationAdListener(continuation)
            }
            loadAd()
        }
    }
}
