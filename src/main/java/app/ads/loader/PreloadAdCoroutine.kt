/*
 * Refreshes the remote ad configuration, then preloads ads for the activity unless the sync
 * manager's preload control value equals 1.
 */
package app.ads.loader

import android.app.Activity
import app.ads.AdConfUtil

suspend fun preloadAds(
    adManager: BaseAdManager<*>,
    activity: Activity,
) {
    adManager.updateRemoteAdCof()
    val confSyncManager = AdConfUtil.getConfSyncManager()
    val closePreload = confSyncManager.obtainControlPreloadAd()
    if (closePreload == 1) {
        return
    }
    adManager.preloadAd(activity)
}
