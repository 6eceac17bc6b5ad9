/*
 * Suspend extension that loads and shows a native ad by passing every argument, including the
 * optional template, straight to loadAndShowNativeAdWithCoroutine.
 */
package app.ads.loader

import android.app.Activity
import android.widget.FrameLayout
import com.obvavo.ads.AdStyle
import com.obvavo.ads.factory3.NativeAdFactory

suspend fun NativeAdFactory.loadNativeAdEx(
    activity: Activity,
    adLp: FrameLayout.LayoutParams,
    index: Int,
    callback: AdCloseFailListener,
    widthDp: Float,
    template: AdStyle?
) {
    loadAndShowNativeAdWithCoroutine(activity, adLp, index, callback, widthDp, template)
}
