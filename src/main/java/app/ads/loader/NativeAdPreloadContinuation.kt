/*
 * Suspend extension forwarding activity and listener to preLoadNativeAd.
 */
package app.ads.loader

import android.app.Activity
import com.obvavo.ads.factory3.NativeAdExFactory

suspend fun NativeAdExFactory.preloadNativeAd(
    activity: Activity,
    listener: AdPreLoadListener?
) {
    preLoadNativeAd(activity, listener)
}
