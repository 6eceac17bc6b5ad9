/*
 * Loads and shows an extended native ad through the factory's coroutine loader, passing no
 * listener and no style filter.
 */
package app.ads.loader

import android.app.Activity
import android.widget.FrameLayout
import com.obvavo.ads.factory3.NativeAdExFactory

suspend fun NativeAdExFactory.loadNativeAdEx(
    activity: Activity,
    params: FrameLayout.LayoutParams,
    horId: Int,
    verWeight: Float
) {
    loadAndShowNativeAdWithCoroutine(
        activity, params, horId, null, verWeight, null
    )

}
