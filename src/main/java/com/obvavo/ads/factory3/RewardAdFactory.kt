package com.obvavo.ads.factory3

import ads.tasks.RewardVideoAdWrapper
import android.app.Activity
import app.ads.AdConfUtil
import app.ads.loader.AdRegistry
import app.ads.loader.BaseAdManager
import app.ads.loader.CreateRewardCoroutine
import app.ads.loader.NativeAdLoadCallback
import app.ads.loader.RewardCallback
import app.ads.loader.PredicateLambda
import app.ads.loader.RewardAdFactoryHolder
import app.ads.loader.RewardAdPreloadTask
import app.ads.loader.RewardLoadLoop
import app.ads.loader.RewardShowTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ads.loader.RewardVideoPreloader
import com.obvavo.ads.AdType
import com.obvavo.ads.core.conf.AdChannelGameDTO
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Reward videos: preloads them, shows one and tells the game whether it earned the reward, then
 * preloads the next with the used channels left out.
 */
class RewardAdFactory : BaseAdManager<RewardVideoAdWrapper>() {
    val cacheReadyRewardMap get() = readyAds

    /** A reward video is on screen. */
    val isWatchingVideo = AtomicBoolean(false)

    override fun obtainSupportType(): Array<AdType> = arrayOf(AdType.REWARD_VIDEO_AD)

    override suspend fun preloadAd(activity: Activity) {
        RewardAdPreloadTask(this, activity, PredicateLambda.ALWAYS_TRUE_0).run()
    }

    suspend fun createRewardVideoAd(activity: Activity, dto: AdChannelGameDTO): RewardVideoAdWrapper =
        onMain(CreateRewardCoroutine(this, activity, dto, null))

    /** Loads the ad and waits for the outcome: true when it loaded. */
    suspend fun requestRewardVideoAd(ad: RewardVideoAdWrapper): Boolean = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { continuation ->
            ad.rewardVideoAdApi.getAdInfo().callbacks.value = NativeAdLoadCallback(continuation)
            ad.loadAd()
        }
    }

    suspend fun preloadRewardAd(activity: Activity, reload: Boolean, filter: (AdChannelGameDTO) -> Boolean) {
        AdRegistry.getInstance().register(activity)
        val control = AdConfUtil.getConfSyncManager().obtainControlPreloadAd()
        RewardVideoPreloader(obtainChannelQueue(), filter, this, activity, control, reload).load()
    }

    /** Shows a reward video; the callback hears once whether the reward was earned. */
    suspend fun loadAndShowRewardAdWithCoroutine(activity: Activity, callback: RewardCallback?) {
        AdRegistry.getInstance().register(activity)
        RewardLoadLoop(this, obtainChannelQueue(), activity, callback).run()
    }

    /** The game's call: shows a reward video; the callback hears once whether it earned the reward. */
    fun loadAndShowRewardAd(activity: Activity, callback: RewardCallback?): Job =
        launch { RewardShowTask(this@RewardAdFactory, activity, callback).run() }

    companion object {
        @JvmField
        val `S_INSTANCE$delegate`: Lazy<RewardAdFactory> = lazy { RewardAdFactory() }

        @JvmStatic
        fun getInstance(): RewardAdFactory = RewardAdFactoryHolder.getRewardAdFactory()
    }
}
