package app.ads.loader

import android.app.Activity
import com.obvavo.ads.factory3.IntersAdFactory
import kotlinx.coroutines.CoroutineScope

class IntersAdLoadCoroutine(
    val factory: IntersAdFactory,
    val activity: Activity,
    val callback: (Any?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // The scope is unused; the callback is passed straight to the preload.
        factory.preloadIntersAd(activity, false, callback)
    }
}
