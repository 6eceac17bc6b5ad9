package com.obvavo.ads.factory3

import ads.tasks.InterstitialAdWrapper
import android.app.Activity
import app.ads.AdConfUtil
import app.ads.loader.AdStateListener
import app.ads.loader.AdRegistry
import app.ads.loader.BaseAdManager
import app.ads.loader.CreateInterstitialAdCoroutine
import app.ads.loader.IntersAdPreloadTask
import app.ads.loader.IntersAdFactoryProvider
import app.ads.loader.IntersAdLoadCoroutine
import app.ads.loader.PredicateLambda
import app.ads.loader.intersRefreshTask
import app.ads.loader.autoRefreshIntersAd
import app.ads.loader.awaitAdLoadTask
import app.ads.loader.intersAdLoadCoroutine2
import com.obvavo.ads.AdStyle
import com.obvavo.ads.AdType
import com.obvavo.ads.core.conf.AdChannelGameDTO
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Interstitials: preloads them channel by channel, shows one (from the ready ads or loaded at
 * once), preloads the next when it closes, and can show one again at a set interval.
 */
class IntersAdFactory : BaseAdManager<InterstitialAdWrapper>() {
    val cacheReadyIntersMap get() = readyAds

    /** Click-all: with it on, the first click on a mis-touch interstitial releases the others. */
    val clickAllInterstitialAdSwitch = AtomicBoolean(false)
    val isClickAllAd = AtomicBoolean(false)
    val interstitialAdList: MutableList<InterstitialAdWrapper> = Collections.synchronizedList(ArrayList())

    val autoRefreshIntervalTime = AtomicLong(30_000L)
    private var refreshJob: Job? = null

    override fun obtainSupportType(): Array<AdType> =
        arrayOf(AdType.INTERSTITIAL_AD, AdType.INTERSTITIAL_VIDEO_AD, AdType.NATIVE_INTERS_AD, AdType.NATIVE_INTERS_VIDEO_AD)

    override suspend fun preloadAd(activity: Activity) {
        coroutineScope { IntersAdLoadCoroutine(this@IntersAdFactory, activity, PredicateLambda.ALWAYS_TRUE_0).invoke(this) }
    }

    suspend fun createIntersAd(activity: Activity, dto: AdChannelGameDTO): InterstitialAdWrapper =
        onMain(CreateInterstitialAdCoroutine(this, activity, dto, null))

    suspend fun requestIntersAd(ad: InterstitialAdWrapper): Boolean =
        withContext(Dispatchers.Main) { ad.awaitAdLoadTask() }

    /** Loads interstitials of the accepted channels into the ready ads (how many: the preload control). */
    suspend fun preloadIntersAd(activity: Activity, reload: Boolean, filter: (AdChannelGameDTO) -> Boolean) {
        AdRegistry.getInstance().register(activity)
        val control = AdConfUtil.getConfSyncManager().obtainControlPreloadAd()
        intersAdLoadCoroutine2(obtainChannelQueue(), filter, this, activity, control, reload)
    }

    /** An interstitial is at work on the activity: shown, until the next preload clears it. */
    fun intersAdIsShow(activity: Activity): Boolean = currentWorkAdMap[activity] != null

    /** Shows an interstitial of the given type (any when null) on the activity. */
    fun loadAndShowIntersAd(activity: Activity, adType: AdType?, callback: AdStateListener?) {
        AdRegistry.getInstance().register(activity)
        launch {
            IntersAdPreloadTask(this@IntersAdFactory, obtainChannelQueue(), adType, null as AdStyle?, activity, callback).run()
        }
    }

    /** The game's call: from 5 s on, an interstitial every [autoRefreshIntervalTime] ms while none is showing. */
    fun autoRefresh(activity: Activity): Job = launch { intersRefreshTask(activity) }

    /** Shows an interstitial every [autoRefreshIntervalTime] ms while none is showing. */
    fun startAutoRefresh(activity: Activity) {
        _startAutoRefresh(activity)
    }

    fun _startAutoRefresh(activity: Activity) {
        refreshJob?.cancel()
        refreshJob = launch { autoRefreshIntersAd(activity) }
    }

    companion object {
        @JvmField
        val `S_INSTANCE$delegate`: Lazy<IntersAdFactory> = lazy { IntersAdFactory() }

        @JvmStatic
        fun getInstance(): IntersAdFactory = IntersAdFactoryProvider.getIntersAdFactory()
    }
}
