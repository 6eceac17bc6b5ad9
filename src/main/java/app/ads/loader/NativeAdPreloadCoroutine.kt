/*
 * Passes the activity and callback straight to the factory's native ad preload call.
 */
package app.ads.loader

import android.app.Activity
import com.obvavo.ads.factory3.NativeAdFactory

suspend fun nativeAdPreloadCoroutine(factory: NativeAdFactory, activity: Activity, callback: Function1<Any?, Unit>) {
    factory.preLoadNativeAd(activity, callback)
}
