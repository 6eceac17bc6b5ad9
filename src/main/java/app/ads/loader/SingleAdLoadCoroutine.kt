/*
 * Wraps a single-channel icon ad load in a suspending Boolean result. If the holder reports this
 * ad type and placement in cooldown, it resumes with false at once and never calls loadAd().
 */
package app.ads.loader

import ads.tasks.ObvavoAdsHolder
import ads.tasks.NativeIconAdWrapper
import apk.channel.resumeSafely
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 单通道广告 加载
 *
 * @param callback 回调
 * @return 是否加载成功
 */
suspend fun NativeIconAdWrapper.loadSingleAd(
    callback: AdCloseFailCallback?
): Boolean = suspendCancellableCoroutine { coroutine ->
    //如果广告请求状态在CD中，则不进行加载，直接回调加载失败
    val isInCD: Boolean = ObvavoAdsHolder.getInstance().checkSingleAdInCD(adType, getPlacementId())
    if (isInCD) {
        resumeSafely(coroutine as CancellableContinuation<Any?>, false)
        return@suspendCancellableCoroutine
    }
    //设置加载回调
    val state = nativeIconAdApi.getAdInfo()
    // The callback is installed before loadAd() so that the load outcome reaches this
    // continuation.
    state.callbacks.value = AdLoadCallbackWithListener(callback, coroutine)
    loadAd()
}
