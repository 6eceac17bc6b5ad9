/*
 * Because delay is cancellable, cancelling the caller during the wait means auto refresh never
 * starts.
 */
package app.ads.loader

import android.app.Activity
import com.obvavo.ads.factory3.IntersAdFactory
import kotlinx.coroutines.delay

// 延迟 5 秒后开始插屏广告自动刷新
suspend fun IntersAdFactory.intersRefreshTask(context: Activity) {
    delay(5000L)
    this.startAutoRefresh(context)
}
