/*
 * Walks the channel queue to get one ad ready for display on the given activity. Each channel's ad
 * is either taken from the activity's cached ready ads or loaded fresh, recorded in
 * currentWorkAdMap, and given up to 10 seconds to become ready. Failures are dropped from the
 * manager and collected in failedList. The first ready ad gets the layout, alpha and show
 * listener, and the loop ends. When no ad is left in currentWorkAdMap, the optional callback's
 * onFailed runs.
 */
package app.ads.loader

import ads.tasks.NativeIconAdWrapper
import android.app.Activity
import android.widget.FrameLayout
import com.obvavo.ads.AdStyle
import com.obvavo.ads.core.conf.AdChannelGameDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class InterstitialShowTask(
    private val adManager: AdLoaderManager,
    private val activity: Activity,
    private val source: ChannelQueue<AdChannelGameDTO>,
    private val showOnReady: Boolean,
    private val layoutParams: FrameLayout.LayoutParams,
    private val layoutIndex: Int,
    private val ratio: Float,
    private val callback: AdCloseFailCallback?,
) {
    suspend fun run(scope: CoroutineScope) {
        // An ad already showing on this activity has its job cancelled in a separate launch on the
        // manager, so this loop goes on without waiting for it.
        if (adManager.currentWorkAdMap[activity]?.isShow() == true) {
            adManager.launch { AdJobCanceller(adManager, activity).cancel() }
        }
        val failedList = ArrayList<AdChannelGameDTO>()
        // The loop stops once failedList holds as many channels as the queue counted at the start.
        // For example, with 3 channels where one is V51 and two time out, the third failure ends
        // it.
        val maxChecked = source.count()
        while (true) {
            if (!scope.isActive || failedList.size == maxChecked) {
                break
            }
            val game = source.next() ?: break

            // A channel that already failed is skipped without another load attempt.
            if (failedList.contains(game)) {
                continue
            }

            // Channels in the V51 style are skipped and counted as failed
            if (AdStyle.positionById(
                    game.adStyle,
                    AdStyle.MULTI_STYLE
                ) == AdStyle.V51
            ) {
                failedList.add(game)
                continue
            }

            // A cached ad matching this channel id is reused; otherwise a new one is loaded
            // through the manager.
            val cachedAd = findCachedReadyAd(game)
            val browserAd = cachedAd ?: AdLoaderManager.loadAd(activity, game, adManager)
            adManager.currentWorkAdMap[activity] = browserAd

            // Wait up to 10 s for an ad that is not ready yet
            val isReady = if (!browserAd.isReady()) {
                // A null from the timeout counts as not ready, the same as a false result.
                withTimeoutOrNull(10000) {
                    adManager.adShowResultTask(browserAd, callback)
                } ?: false
            } else {
                browserAd.placementId
                true
            }

            // A cancelled scope ends the loop before the ad is treated as ready or failed, so
            // currentWorkAdMap keeps the ad just set.
            if (!scope.isActive) {
                break
            }

            if (!isReady) {
                adManager.removeUsedAd(game)
                adManager.currentWorkAdMap[activity] = null
                failedList.add(game)
                continue
            }

            // failedList itself goes to the listener, so it sees every channel that failed before
            // this one.
            val adState = browserAd.nativeIconAdApi.getAdInfo()
            with(adState) {
                shown = showOnReady
                layoutParams = this@InterstitialShowTask.layoutParams
                alpha = ratio
                callbacks.value = AdShowListener(
                    manager = adManager,
                    dto = game,
                    callback = callback,
                    activity = activity,
                    loadedAd = browserAd,
                    adList = failedList,
                    mode = 0,
                )
            }
            // close() is called only after the display settings and listener are in place, and the
            // time of this call is then stored in lastShowTimeStamp.
            browserAd.close()
            adManager.lastShowTimeStamp.set(System.currentTimeMillis())
            break
        }

        // A null entry means the last attempt failed and was cleared, or no ad was ever set for
        // this activity; either way, failure is reported.
        if (adManager.currentWorkAdMap[activity] == null) {
            callback?.onFailed()
        }
    }

    /**
     * Only the first cached ad whose placementId equals the channel id is checked. If that ad is
     * not ready, it is removed from the cache so later lookups skip it.
     */
    private fun findCachedReadyAd(game: AdChannelGameDTO): NativeIconAdWrapper? {
        val cachedList = adManager.cacheReadyAdMap[activity] ?: return null
        val matchingAd = cachedList.firstOrNull { it.placementId == game.id } ?: return null
        if (!matchingAd.isReady()) {
            adManager.cacheReadyAdMap[activity]?.remove(matchingAd)
            return null
        }

        return matchingAd
    }
}
