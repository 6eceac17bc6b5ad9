package app.ads.loader

import android.app.Activity
import com.obvavo.ads.factory3.IntersAdFactory
import kotlinx.coroutines.CoroutineScope

class IntersAdLoadCoroutine(
    val factory: IntersAdFactory,
    val activity: Activity,
    val filter: (com.obvavo.ads.core.conf.AdChannelGameDTO) -> Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // The scope is unused; the filter is passed straight to the preload.
        factory.preloadIntersAd(activity, false, filter)
    }
}
