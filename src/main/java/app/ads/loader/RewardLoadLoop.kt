/*
 * Walks the channel queue to get one rewarded video ready for the activity, reusing a ready cached
 * wrapper or creating a new one, and gives each up to 5 seconds. Failed channels are cleared from
 * currentWorkAdMap, removed from the factory and collected. The first ready wrapper gets a
 * RewardAdCallback that wraps a RewardGrantHandler; isWatchingVideo is then set and the loop ends.
 * onFailed is reported when no wrapper is left in currentWorkAdMap.
 */
package app.ads.loader

import android.app.Activity
import ads.tasks.RewardVideoAdWrapper
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.RewardAdFactory
import kotlinx.coroutines.withTimeoutOrNull

class RewardLoadLoop(
    private val factory: RewardAdFactory,
    private val source: ChannelQueue<AdChannelGameDTO>,
    private val activity: Activity,
    private val callback: RewardCallback?,
) {
    /**
     * Returns at once while isLoadingFlag is set, and clears the flag when it ends, also when it is
     * cancelled or a step throws.
     */
    suspend fun run() {
        if (factory.isLoadingFlag.get()) {
            return
        }
        factory.isLoadingFlag.set(true)
        try {
            val failedList = ArrayList<AdChannelGameDTO>()
            // The loop uses the same stop rule as the interstitial loop: with 4 channels it ends
            // after 4 distinct failures, or earlier when next() returns null.
            val maxChecked = source.count()
            while (true) {
                if (failedList.size == maxChecked) break
                val game = source.next() ?: break
                if (failedList.contains(game)) {
                    continue
                }

                // Unlike the interstitial lookup, a matching cached wrapper that is not ready
                // stays in the cache, and a new wrapper is created instead.
                val cachedReady = findCachedReadyWrapper(game)
                val adWrapper = cachedReady ?: factory.createRewardVideoAd(activity, game)
                factory.currentWorkAdMap[activity] = adWrapper
                // Wait up to 5 s for an ad that is not ready yet
                val isReady = if (!adWrapper.isReady()) {
                    // A timeout yields null, which is treated as not ready.
                    withTimeoutOrNull(5000L) {
                        val requestTask = RewardRequestTask(factory, adWrapper)
                        requestTask.run()
                    } ?: false
                } else {
                    adWrapper.placementId
                    true
                }

                if (!isReady) {
                    factory.currentWorkAdMap[activity] = null
                    // The watching flag is reset on each failure, so it is true only after a
                    // wrapper has been given its callbacks below.
                    factory.isWatchingVideo.set(false)
                    factory.removeUsedAd(game)
                    failedList.add(game)
                    continue
                }
                adWrapper.placementId
                // This mutable boolean starts false and is shared with RewardAdCallback through
                // its rewarded parameter.
                val resultHolder = kotlin.jvm.internal.Ref.BooleanRef()
                // The grant handler receives failedList itself, so it sees every channel that
                // failed before this one.
                val grantHandler = RewardGrantHandler(
                    dto = game,
                    factory = factory,
                    activity = activity,
                    loadedAd = adWrapper,
                    callback = callback,
                    adList = failedList,
                )
                val holder = adWrapper.rewardVideoAdApi.getAdInfo()
                holder.callbacks.value = RewardAdCallback(
                    factory = factory,
                    dto = game,
                    callback = grantHandler,
                    rewarded = resultHolder,
                )
                // The flag is set, then hide() is called on the wrapper, and the time of this call
                // is stored in lastShowTimeStamp.
                factory.isWatchingVideo.set(true)
                adWrapper.hide()
                factory.lastShowTimeStamp.set(System.currentTimeMillis())
                break
            }
            // A null entry means the last attempt failed and was cleared, or no wrapper was ever
            // set for this activity.
            if (factory.currentWorkAdMap[activity] == null) {
                callback?.onFailed()
            }
        } finally {
            factory.isLoadingFlag.set(false)
        }
    }

    /**
     * Only the first cached wrapper with a matching placementId is checked, and it is returned
     * only if it is ready.
     */
    private fun findCachedReadyWrapper(game: AdChannelGameDTO): RewardVideoAdWrapper? {
        val cachedList = factory.cacheReadyRewardMap[activity] ?: return null

        val matchingCache = cachedList.firstOrNull { it.placementId == game.id } ?: return null
        return if (matchingCache.isReady()) matchingCache else null
    }
}
