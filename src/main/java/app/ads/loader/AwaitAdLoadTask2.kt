/*
 * Suspends until the listener given the continuation resumes it; installing it before loadAd
 * ensures the load callbacks reach it.
 */
package app.ads.loader

import ads.tasks.FloatIconAd
import kotlinx.coroutines.suspendCancellableCoroutine

class AwaitAdLoadTask2(private val ad: FloatIconAd) {
    suspend fun run(): Boolean = suspendCancellableCoroutine { continuation ->
        val holder = ad.api.getAdInfo()
        holder.callbacks.value = ContinuationInterstitialListener(continuation)
        ad.loadAd()
    }
}
