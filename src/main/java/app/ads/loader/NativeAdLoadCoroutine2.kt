/*
 * Tries channels from the queue until one native ad can be shown for the activity, closing any
 * native ad already showing first. Each channel is tried at most once and recorded in usedAdSet. A
 * cached ready wrapper is preferred; otherwise a new one is created and requested with a
 * five-second timeout. On success the wrapper's ad info gets the layout, alpha and a show
 * listener, and the loop stops. On failure the channel is removed from the factory and the next
 * channel is tried. currentWorkAdMap holds the wrapper in progress, and a null entry at the end is
 * reported to the listener as a failure.
 */
package app.ads.loader

import ads.tasks.NativeAdWrapper
import android.app.Activity
import android.widget.FrameLayout
import com.obvavo.ads.AdStyle
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.NativeAdFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull

suspend fun CoroutineScope.loadNativeAds(
    adFactory: NativeAdFactory,
    activity: Activity,
    channelQueue: ChannelQueue<AdChannelGameDTO>,
    targetStyle: AdStyle?,
    params: FrameLayout.LayoutParams,
    horId: Int,
    verWeight: Float,
    listener: AdCloseFailListener?
) {
    val isShow = adFactory.nativeIsShow(activity)
    if (isShow) {
        adFactory.closeNativeAdWithCoroutine(activity)
    }
    val usedAdSet = arrayListOf<AdChannelGameDTO>()

    val size = channelQueue.count()
    while (coroutineContext.isActive) {
        // The size is read before the loop, so once every counted channel is marked used the loop
        // ends even if next() keeps returning entries.
        if (usedAdSet.size == size) break
        val channel = channelQueue.next() as AdChannelGameDTO? ?: break
        if (usedAdSet.contains(channel)) {
            //已处理过，跳过本次循环
            continue
        }
        val style = AdStyle.positionById(channel.adStyle, AdStyle.V21)
        //只显示指定样式广告，其他样式的直接标记为已处理
        if (targetStyle != null && style != targetStyle && !usedAdSet.contains(channel)) {
            usedAdSet.add(channel)
            continue
        }
        //尝试先从缓冲池读取
        var native: NativeAdWrapper?
        val cacheReadyNativeAdList = adFactory.cacheReadyNativeMap[activity]
        native = cacheReadyNativeAdList?.find { it.placementId == channel.id }

        //缓存池原有广告、校验是否可用
        if (native != null && !native.isReady()) {
            adFactory.cacheReadyNativeMap[activity]?.remove(native)
            native = null
        }
        // 未读到
        if (native == null) {
            native = adFactory.createNativeAd(activity, channel)
        }
        //开始准备加载广告
        adFactory.currentWorkAdMap[activity] = native
        val waitForLoadOk = if (native.isReady()) {
            native.placementId
            true
        } else {
            // A request that does not finish within 5000 ms yields null, which counts as a failed
            // load.
            withTimeoutOrNull(5000L) {
                adFactory.requestNativeAd(native)
            } ?: false
        }
        // Cancellation during the timed wait exits here before the ad info is touched or the
        // channel is marked used.
        if (!coroutineContext.isActive) {
            break
        }
        if (waitForLoadOk) {
            //加载正常
            val state = native.getAdInfo()
            state.layoutParams = params
            state.alpha = verWeight
            state.callbacks.value = NativeAdShowListener(
                adFactory, channel, activity, native, listener, usedAdSet
            )
            native.close()
            adFactory.lastShowTimeStamp.set(System.currentTimeMillis())
            break
        } else {
            //加载失败or没有广告，本次无法显示
            adFactory.removeUsedAd(channel)
            adFactory.currentWorkAdMap[activity] = null
            usedAdSet.add(channel)
        }
    }
    // A failed attempt clears this entry and a successful one leaves the wrapper in it, so null
    // means the last tried channel produced no ad.
    if (adFactory.currentWorkAdMap[activity] == null) {
        listener?.onFailed()
    }
}
