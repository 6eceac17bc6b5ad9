package app.ads.loader

import ads.tasks.Ad
import ads.tasks.NativeIconAdWrapper
import android.app.Activity
import android.widget.FrameLayout
import app.ads.AdConfUtil
import com.obvavo.ads.AdType
import com.obvavo.ads.core.conf.AdChannelGameDTO
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Native icon ads: preloads icons channel by channel, shows one on the activity (walking the
 * channels until one is ready), and after it closes loads again.
 */
class AdLoaderManager : BaseAdManager<NativeIconAdWrapper>() {
    val cacheReadyAdMap get() = readyAds

    /** When set, only channels of style V51 are shown. */
    val v51Only = AtomicBoolean(false)

    /** The running show. */
    var job: Job? = null

    override fun obtainSupportType(): Array<AdType> = arrayOf(AdType.NATIVE_ICON_AD, AdType.NATIVE_VIDEO_ICON_AD)

    override suspend fun preloadAd(activity: Activity) {
        loadAds(activity, null, false) { true }
    }

    /** Loads icons of the accepted channels (but the given ad's) into the ready ads. */
    suspend fun loadAds(activity: Activity, except: Ad?, rendered: Boolean, filter: (AdChannelGameDTO) -> Boolean) {
        AdRegistry.getInstance().register(activity)
        val control = AdConfUtil.getConfSyncManager().obtainControlPreloadAd()
        withContext(Dispatchers.Default) {
            AdFilterCoroutine(obtainChannelQueue(), filter, except, this@AdLoaderManager, activity, control, rendered).invoke(this)
        }
    }

    suspend fun reloadAd(activity: Activity, current: Ad?, rendered: Boolean, filter: (AdChannelGameDTO) -> Boolean) {
        loadAds(activity, current, rendered, filter)
    }

    /** Loads the icon and waits for the outcome: true when it loaded. */
    suspend fun showAdResult(ad: NativeIconAdWrapper, callback: AdCloseFailCallback?): Boolean =
        withContext(Dispatchers.Main) { ad.loadSingleAd(callback) }

    /** Shows an icon on the activity (skipping V51 channels) with these layout params and alpha. */
    fun loadWithRetry(
        activity: Activity, params: FrameLayout.LayoutParams, index: Int,
        callback: AdCloseFailCallback?, showOnReady: Boolean, alpha: Float
    ) {
        AdRegistry.getInstance().register(activity)
        job = launch {
            InterstitialShowTask(this@AdLoaderManager, activity, obtainChannelQueue(), showOnReady, params, index, alpha, callback).run(this)
        }
    }

    /** Shows an icon on the activity (V51 channels only when asked) with these layout params. */
    fun showAd(
        activity: Activity, params: FrameLayout.LayoutParams, index: Int,
        callback: AdCloseFailCallback?, fullScreen: Boolean
    ) {
        AdRegistry.getInstance().register(activity)
        lastParams = params
        job = launch {
            AdSession(obtainChannelQueue(), this@AdLoaderManager, activity, fullScreen, params, index, callback).start(this)
        }
    }

    /** How long the icon waits before it comes back after a reward video: the reward interval. */
    val delayMillis = lazy { AtomicLong(AdConfUtil.getConfSyncManager().obtainCallShowRewardIntervalTime()) }

    private var lastParams: FrameLayout.LayoutParams? = null

    suspend fun loadAds(activity: Activity) {
        loadAds(activity, null, false) { true }
    }

    suspend fun retryLoad(activity: Activity, filter: ((AdChannelGameDTO) -> Boolean)?) {
        loadAds(activity, null, false, filter ?: { true })
    }

    /** Shows the icon again where it was last shown. */
    fun showAd(activity: Activity) {
        showAd(activity, lastParams ?: FrameLayout.LayoutParams(-2, -2), 0, null, false)
    }

    /** Stops the show and takes the activity's icon down. */
    suspend fun closeAd(activity: Activity) {
        AdJobCanceller(this, activity).cancel()
    }

    suspend fun loadWithRetry(ad: NativeIconAdWrapper, callback: AdCloseFailCallback?): Boolean = showAdResult(ad, callback)

    companion object {
        private val S_INSTANCE by lazy { AdLoaderManager() }

        @JvmStatic
        fun getInstance(): AdLoaderManager = S_INSTANCE

        /** Makes the icon ad of a channel (on the main thread); it is not loaded yet. */
        suspend fun loadAd(activity: Activity, dto: AdChannelGameDTO, manager: AdLoaderManager): NativeIconAdWrapper =
            manager.onMain(CreateInterstitialCoroutine(activity, dto, manager, null))

        suspend fun checkAdReady(manager: AdLoaderManager, ad: NativeIconAdWrapper, callback: AdCloseFailCallback?): Boolean =
            manager.showAdResult(ad, callback)
    }
}
