package app.ads.loader

import com.obvavo.ads.BannerAd
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Loads a banner and waits for the outcome: true when it loaded. Its listener tells the chain node
 * when the banner fails or is dismissed.
 */
class BannerLoadTask(private val ad: BannerAd, private val container: AdChainNode) {
    suspend fun run(): Boolean = suspendCancellableCoroutine { continuation ->
        ad.getAdInfo().callbacks.value = ContinuationRewardListener(continuation, container)
        ad.loadAd()
    }
}
