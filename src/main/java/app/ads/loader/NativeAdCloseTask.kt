/*
 * Delegates directly to closeNativeAdWithCoroutine for the given activity.
 */
package app.ads.loader

import android.app.Activity
import com.obvavo.ads.factory3.NativeAdFactory

// 关闭原生广告
suspend fun NativeAdFactory.nativeAdCloseTask(context: Activity) {
    closeNativeAdWithCoroutine(context)
}
