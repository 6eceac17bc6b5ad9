package com.obvavo.ads.factory3

import ads.tasks.NativeAdWrapper
import android.app.Activity
import android.widget.FrameLayout
import app.ads.AdConfUtil
import app.ads.loader.AdCloseFailListener
import app.ads.loader.AdLoadAwaiter
import app.ads.loader.AdPreLoadListener
import app.ads.loader.AdRegistry
import app.ads.loader.BaseAdManager
import app.ads.loader.NativeAdBatchLoader
import app.ads.loader.NativeAdCreator
import app.ads.loader.NativeAdFactoryHolder
import app.ads.loader.PredicateLambda
import app.ads.loader.ShowIfReadyCoroutine2
import app.ads.loader.nativeAdPreloadCoroutine
import app.ads.loader.loadNativeAds
import com.obvavo.ads.AdStyle
import com.obvavo.ads.AdType
import com.obvavo.ads.core.conf.AdChannelGameDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Native ads: preloads them channel by channel and shows one in the given layout (of one style,
 * or any), preloading again when it closes.
 */
open class NativeAdFactory : BaseAdManager<NativeAdWrapper>() {
    val cacheReadyNativeMap get() = readyAds

    override fun obtainSupportType(): Array<AdType> = arrayOf(AdType.NATIVE_AD, AdType.NATIVE_VIDEO_AD)

    override suspend fun preloadAd(activity: Activity) {
        nativeAdPreloadCoroutine(this, activity) { }
    }

    open suspend fun createNativeAd(activity: Activity, dto: AdChannelGameDTO): NativeAdWrapper =
        onMain(NativeAdCreator(this, activity, dto, null))

    suspend fun requestNativeAd(ad: NativeAdWrapper): Boolean =
        withContext(Dispatchers.Main) { AdLoadAwaiter(ad).run() == true }

    fun nativeIsShow(activity: Activity): Boolean = currentWorkAdMap[activity]?.isShow() == true

    /** Takes the activity's showing native ad down. */
    suspend fun closeNativeAdWithCoroutine(activity: Activity) {
        val ad = currentWorkAdMap[activity] ?: return
        onMain<Unit>(ShowIfReadyCoroutine2(ad, null))
    }

    /** Loads native ads of the accepted channels into the ready ads; the listener gets the tried ones. */
    open suspend fun preLoadNativeAd(
        activity: Activity, listener: AdPreLoadListener?, filter: (AdChannelGameDTO) -> Boolean = PredicateLambda.ALWAYS_TRUE_0
    ) {
        AdRegistry.getInstance().register(activity)
        val control = AdConfUtil.getConfSyncManager().obtainControlPreloadAd()
        val tried = NativeAdBatchLoader(obtainChannelQueue(), filter, this, activity, control).load()
        listener?.invoke(tried)
    }

    /** Shows a native ad of the given style (any when null) with these layout params and alpha. */
    open suspend fun loadAndShowNativeAdWithCoroutine(
        activity: Activity, params: FrameLayout.LayoutParams, index: Int,
        listener: AdCloseFailListener?, alpha: Float, style: AdStyle?
    ) {
        AdRegistry.getInstance().register(activity)
        val queue = obtainChannelQueue()
        coroutineScope { loadNativeAds(this@NativeAdFactory, activity, queue, style, params, index, alpha, listener) }
    }

    /** The game's call: shows a native ad of the given style (any when null) in these layout params. */
    fun loadAndShowNativeAd(
        activity: Activity, params: FrameLayout.LayoutParams, listener: AdCloseFailListener?, alpha: Float, style: AdStyle?
    ): Job = launch { loadAndShowNativeAdWithCoroutine(activity, params, 0, listener, alpha, style) }

    companion object {
        @JvmField
        val `S_INSTANCE$delegate`: Lazy<NativeAdFactory> = lazy { NativeAdFactory() }

        @JvmStatic
        fun getInstance(): NativeAdFactory = NativeAdFactoryHolder.getNativeAdFactory()
    }
}
