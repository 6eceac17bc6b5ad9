package app.ads.loader

import android.app.Activity
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.NativeAdFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * After a native ad closed: waits one second, clears the activity's ad at work, then preloads
 * again, leaving out the channels the last show already tried.
 */
class PendingAdsLoader(
    private val factory: NativeAdFactory,
    private val activity: Activity,
    private val pendingAds: List<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
        factory.currentWorkAdMap[activity] = null
        factory.preLoadNativeAd(activity, null, ExcludeIdPredicate(pendingAds.filterIsInstance<AdChannelGameDTO>(), 3))
    }
}
