package com.obvavo.ads.factory3

import ads.tasks.NativeAdWrapper
import android.app.Activity
import app.ads.loader.CreateNativeAdCoroutine
import android.widget.FrameLayout
import app.ads.AdConfUtil
import app.ads.loader.AdCloseFailListener
import app.ads.loader.AdPreLoadListener
import app.ads.loader.AdRegistry
import app.ads.loader.NativeAdFillJob
import app.ads.loader.NativeAdLoader
import app.ads.loader.NativeAdExFactoryHolder
import app.ads.loader.preloadNativeAd
import com.obvavo.ads.AdStyle
import com.obvavo.ads.AdType
import com.obvavo.ads.core.conf.AdChannelGameDTO
import kotlinx.coroutines.coroutineScope

/** The NativeEx ads: native ads of their own ad types, filled by their own job. */
class NativeAdExFactory : NativeAdFactory() {
    override fun obtainSupportType(): Array<AdType> = arrayOf(AdType.NATIVE_AD_EX, AdType.NATIVE_VIDEO_AD_EX)

    override suspend fun preloadAd(activity: Activity) {
        preloadNativeAd(activity, null)
    }

    override suspend fun createNativeAd(activity: Activity, dto: AdChannelGameDTO): NativeAdWrapper =
        onMain(CreateNativeAdCoroutine(this, activity, dto, null))

    override suspend fun preLoadNativeAd(
        activity: Activity, listener: AdPreLoadListener?, filter: (AdChannelGameDTO) -> Boolean
    ) {
        AdRegistry.getInstance().register(activity)
        val control = AdConfUtil.getConfSyncManager().obtainControlPreloadAd()
        val tried = NativeAdLoader(obtainChannelQueue(), filter, this, activity, control).load()
        listener?.invoke(tried)
    }

    override suspend fun loadAndShowNativeAdWithCoroutine(
        activity: Activity, params: FrameLayout.LayoutParams, index: Int,
        listener: AdCloseFailListener?, alpha: Float, style: AdStyle?
    ) {
        AdRegistry.getInstance().register(activity)
        val queue = obtainChannelQueue()
        coroutineScope { NativeAdFillJob(this@NativeAdExFactory, activity, queue, style, params, index, alpha).run(this) }
        if (currentWorkAdMap[activity] == null) listener?.onFailed()
    }

    companion object {
        @JvmField
        val `S_INSTANCE$delegate`: Lazy<NativeAdExFactory> = lazy { NativeAdExFactory() }

        @JvmStatic
        fun getInstance(): NativeAdExFactory = NativeAdExFactoryHolder.getNativeAdExFactory()
    }
}
