/*
 * Wraps the factory's interstitial request as a suspend call, so a caller can put a timeout around
 * it.
 */
package app.ads.loader

import ads.tasks.InterstitialAdWrapper
import com.obvavo.ads.factory3.IntersAdFactory

internal class IntersAdRequestTask(
    private val adFactory: IntersAdFactory,
    private val interstitialAd: InterstitialAdWrapper
) {
    suspend fun run(): Any? {
        return adFactory.requestIntersAd(interstitialAd)
    }
}
