/*
 * Looks through the channel queue for one native ad that is ready to show for the activity,
 * closing any native ad already shown first. A ready cached ad is reused. Otherwise an ad is
 * created and given up to 5 seconds to load. The first success is configured and left in
 * currentWorkAdMap. Each failure is removed from the factory and recorded.
 */
package app.ads.loader

import android.app.Activity
import android.widget.FrameLayout
import com.obvavo.ads.AdStyle
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.NativeAdExFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 原生广告填充任务
 *
 * 按 [channelQueue] 逐个取渠道，从缓存获取或创建 Native 广告，
 * 检测可用后设置布局参数、透明度与展示回调。
 *
 * @param activity       关联的 Activity
 * @param channelQueue   渠道轮询队列
 * @param style          仅尝试指定 [AdStyle]（可选）
 * @param layoutParams   广告展示时的布局参数
 * @param adsCacheCount  未使用
 * @param alpha          广告透明度
 */
internal class NativeAdFillJob(
    private val factory: NativeAdExFactory,
    private val activity: Activity,
    private val channelQueue: ChannelQueue<AdChannelGameDTO>,
    private val style: AdStyle?,
    private val layoutParams: FrameLayout.LayoutParams,
    private val adsCacheCount: Int,
    private val alpha: Float
) {

    suspend fun run(scope: CoroutineScope) {
        if (factory.nativeIsShow(activity)) {
            factory.closeNativeAdWithCoroutine(activity)
        }
        // This list holds the channels tried in this run. The loop ends when its size reaches the
        // count taken up front; for example, with 3 channels it ends after 3 failures.
        val failAdsList = ArrayList<AdChannelGameDTO>()
        val totalChannels = channelQueue.count()
        while (scope.isActive && failAdsList.size != totalChannels) {
            val adConfDto = channelQueue.next() ?: break
            // A channel the queue returns again after failing is skipped without being counted
            // twice.
            if (failAdsList.contains(adConfDto)) continue
            val adStyle = AdStyle.positionById(adConfDto.adStyle, AdStyle.V21)
            // 仅尝试指定样式时
            if (style != null && adStyle != style && !failAdsList.contains(adConfDto)) {
                failAdsList.add(adConfDto)
                continue
            }

            // 从缓存中查找或创建广告
            val cachedList = factory.cacheReadyNativeMap[activity]
            var adObj = cachedList?.find { it.placementId == adConfDto.id }
            // A cached ad that is no longer ready is dropped, so a fresh one is created below.
            if (adObj != null && !adObj.isReady()) {
                factory.cacheReadyNativeMap[activity]?.remove(adObj)
                adObj = null
            }
            if (adObj == null) {
                adObj = factory.createNativeAd(activity, adConfDto)
            }
            var checkResult = false
            // The ad is set as the activity's current work ad before loading. It is reset to null
            // if the ad fails.
            factory.currentWorkAdMap[activity] = adObj
            if (adObj.isReady()) {
                adObj.placementId
                checkResult = true
            } else {
                // If the load takes longer than 5 seconds, withTimeoutOrNull yields null, which is
                // treated as a failure.
                checkResult = withTimeoutOrNull(5000) { NativeAdLoadCoroutine(factory, adObj).invoke(this) as Boolean } ?: false
            }
            // This check runs after the suspending load, so a cancelled job neither configures the
            // ad nor marks it failed.
            if (!scope.isActive) {
                break
            }
            if (checkResult) {
                val adInfo = adObj.adInfo
                adInfo.layoutParams = layoutParams
                adInfo.alpha = alpha
                adInfo.callbacks.value = NativeAdShowListener(factory, adConfDto, activity, adObj, null, failAdsList)
                adObj.close()
                // This records when an ad was last prepared for showing.
                factory.lastShowTimeStamp.set(System.currentTimeMillis())
                break
            } else {
                factory.removeUsedAd(adConfDto)
                factory.currentWorkAdMap[activity] = null
                failAdsList.add(adConfDto)
            }
        }
        factory.currentWorkAdMap.get(activity)
    }
}
