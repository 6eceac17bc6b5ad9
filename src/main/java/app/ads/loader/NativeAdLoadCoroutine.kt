/*
 * Wraps a native ad request as a suspend function over a coroutine scope and returns whatever the
 * factory's request call yields.
 */
package app.ads.loader

import com.obvavo.ads.factory3.NativeAdFactory
import ads.tasks.NativeAdWrapper
import kotlinx.coroutines.CoroutineScope

class NativeAdLoadCoroutine(
    val factory: NativeAdFactory,
    val request: NativeAdWrapper
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(p1: CoroutineScope): Any? {
        return factory.requestNativeAd(request)
    }
}
