/*
 * Waits the configured interval, loads and shows an interstitial only if none is showing, then
 * calls _startAutoRefresh to schedule the next round.
 */
package app.ads.loader

import android.app.Activity
import com.obvavo.ads.AdType
import com.obvavo.ads.factory3.IntersAdFactory
import kotlinx.coroutines.delay

suspend fun IntersAdFactory.autoRefreshIntersAd(activity: Activity) {
    val intervalTime = autoRefreshIntervalTime.get()
    delay(intervalTime)
    val isShow = intersAdIsShow(activity)
    if (!isShow) {
        loadAndShowIntersAd(activity, AdType.positionById(21, null), null)
    }
    _startAutoRefresh(activity)
}
