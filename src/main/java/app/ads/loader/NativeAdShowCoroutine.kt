/*
 * Loads and shows a native ad through the extended factory's coroutine loader, limited to the
 * given AdStyle and with no listener passed.
 */
package app.ads.loader

import android.app.Activity
import android.widget.FrameLayout
import com.obvavo.ads.AdStyle
import com.obvavo.ads.factory3.NativeAdExFactory

suspend fun NativeAdExFactory.showNativeAd(
    activity: Activity,
    params: FrameLayout.LayoutParams,
    horId: Int,
    verWeight: Float,
    targetStyle: AdStyle
) {
    loadAndShowNativeAdWithCoroutine(
        activity, params, horId, null, verWeight, targetStyle
    )

}
