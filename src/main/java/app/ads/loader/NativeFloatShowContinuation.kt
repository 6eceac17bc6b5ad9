/*
 * Suspend extension that shows a native float ad through loadAndShowNativeAdWithCoroutine with the
 * same arguments and a null template.
 */
package app.ads.loader

import android.app.Activity
import android.widget.FrameLayout
import com.obvavo.ads.factory3.NativeAdFactory

suspend fun NativeAdFactory.showNativeFloatAd(
    activity: Activity,
    adLp: FrameLayout.LayoutParams,
    index: Int,
    callback: AdCloseFailListener,
    widthDp: Float
) {
    loadAndShowNativeAdWithCoroutine(activity, adLp, index, callback, widthDp,
    null
    )
}
