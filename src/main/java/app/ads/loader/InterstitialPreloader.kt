/*
 * Waits one second, clears the activity's current interstitial entry, then preloads an
 * interstitial, accepting only channels listed in adChannels.
 */
package app.ads.loader

import android.app.Activity
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.IntersAdFactory
import kotlinx.coroutines.delay

internal class InterstitialPreloader(
    private val factory: IntersAdFactory,
    private val activity: Activity,
    private val adChannels: List<AdChannelGameDTO>
) {
    suspend fun preload() {
        delay(1000)
        factory.currentWorkAdMap.put(activity, null)
        factory.preloadIntersAd(activity, true) { it in adChannels }
    }
}
