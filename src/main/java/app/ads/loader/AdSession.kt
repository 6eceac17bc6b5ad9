/*
 * Walks a queue of ad configurations until one ad can be shown for the activity. Each candidate
 * first passes a V51-only style filter. It then reuses a ready cached wrapper from the factory's
 * per-activity map, or loads a new one, and records that wrapper as the activity's current work
 * ad. On success the display is configured and the show time is stamped. On failure the work ad is
 * cleared and the configuration is skipped, and the fail callback fires when no work ad is left.
 */
package app.ads.loader

import android.app.Activity
import android.widget.FrameLayout
import com.obvavo.ads.AdStyle
import com.obvavo.ads.core.conf.AdChannelGameDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull
import cache.AdCacheState

class AdSession(
    /** 广告配置池，依次提供待尝试的广告配置 */
    private val cacheSource: ChannelQueue<AdChannelGameDTO>,
    /** 广告加载管理器，用于获取/创建/管理广告包装器实例 */
    private val adFactory: AdLoaderManager,

    /** 展示广告的目标Activity */
    private val activity: Activity,
    /** 写入展示配置 isShow 的值 */
    private val fullScreen: Boolean,
    /** 广告容器布局参数 */
    private val layoutParams: FrameLayout.LayoutParams,
    /** 调用方传入的整型参数，本流程中未使用 */
    private val containerId: Int,
    /** 广告加载失败的回调接口 */
    private val failCallback: AdCloseFailCallback?
) {

    /**
     * 启动广告展示流程：遍历广告池，找到可用广告并展示。
     *
     * @param scope 协程作用域，用于控制协程生命周期
     */
    suspend fun start(scope: CoroutineScope) {
        // 记录已跳过/已失败的广告配置
        val skippedAds = mutableListOf<AdChannelGameDTO>()

        // 广告池中的广告总数
        val adCount = cacheSource.count()

        // The loop ends on cancellation, once all adCount configurations are skipped, or after a
        // show. Entries are only added to skippedAds after a contains check, so each appears once
        // and the size can reach adCount. With an empty queue the loop exits at once.
        while (scope.isActive) {
            // 所有广告都已跳过或失败
            if (skippedAds.size == adCount) break

            val ad = cacheSource.next() as AdChannelGameDTO

            // 已处理过的广告不再重复处理
            if (skippedAds.contains(ad)) continue

            // 广告样式ID转为枚举
            val adStyle = AdStyle.positionById(ad.adStyle, AdStyle.MULTI_STYLE)

            // 只允许 V51 时，其他样式的广告直接跳过
            val skipStyle = if (AdCacheState.globalV51Only().get()) {
                // The global flag wins when it is set; otherwise the factory's flag applies. For
                // example, with the global flag off, the factory flag on and a V51 style, the ad
                // is kept.
                adStyle != AdStyle.V51
            } else {
                adFactory.v51Only.get() && adStyle != AdStyle.V51
            }
            if (skipStyle) {
                if (skippedAds.contains(ad).not()) {
                    skippedAds.add(ad)
                    continue
                }
            }

            // 尝试从缓存中获取该广告已预加载的广告包装器实例
            var adApi = adFactory.cacheReadyAdMap[activity]
                ?.firstOrNull { it.placementId == ad.id }

            // 检查缓存的广告是否仍然可用，不可用则移除
            if (adApi != null && !adApi.isReady()) {
                // A cached wrapper that is no longer ready leaves the ready list, so the load
                // below replaces it.
                adFactory.cacheReadyAdMap[activity]?.remove(adApi)
                adApi = null
            }

            // 缓存中没有可用实例，则新建一个
            if (adApi == null) {
                adApi = AdLoaderManager.loadAd(activity, ad, adFactory)
            }
            // This is set before the outcome is known; the failure branch resets it to null, and
            // the final check reads it.
            adFactory.currentWorkAdMap[activity] = adApi

            // 已就绪则直接展示，否则等待加载结果（最长 10 秒，超时视为失败）
            val isPreloadSuccess = if (adApi.isReady()) {
                adApi.placementId
                true
            } else {
                // A timeout makes withTimeoutOrNull return null, which counts as a failed load.
                withTimeoutOrNull(10000L) { adFactory.showAdResult(adApi, failCallback) } ?: false
            }

            // Cancellation during the wait stops before display setup or skip bookkeeping. The
            // work ad assigned above stays set, so the final check reports no failure.
            if (!scope.isActive) break

            if (isPreloadSuccess) {
                // ── 广告可展示 ──
                val adApi1 = adApi.nativeIconAdApi

                // 获取展示配置并设置显示参数
                val showView = adApi1.getAdInfo()
                showView.shown = fullScreen
                showView.layoutParams = layoutParams

                // 注册展示生命周期回调
                showView.callbacks.value =
                    AdShowListener(adFactory, ad, failCallback, activity, adApi, skippedAds, 1)

                adApi.close()

                // 记录展示时间戳
                adFactory.lastShowTimeStamp.set(System.currentTimeMillis())

                // 展示成功，跳出循环（不再尝试后续广告）
                break
            } else {
                // ── 广告加载失败 ──
                adFactory.removeUsedAd(ad)
                adFactory.currentWorkAdMap[activity] = null
                // 当前广告加入跳过列表，继续尝试下一个广告
                skippedAds.add(ad)
            }
        }

        // 没有可用广告 → 回调通知上层展示失败
        if (adFactory.currentWorkAdMap[activity] == null) {
            failCallback?.onFailed()
        }
    }
}
