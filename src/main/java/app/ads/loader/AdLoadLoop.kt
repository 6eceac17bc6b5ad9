/*
 * Tries channels from the queue for one activity until a floating-icon ad loads, reusing a ready
 * pooled ad or building one on the main thread and recording it in currentWorkAdMap. isLoadingFlag
 * stops a second run from starting while one is active and is cleared in finally.
 */
package app.ads.loader

import ads.tasks.FloatIconAd
import android.app.Activity
import com.obvavo.ads.core.conf.AdChannelGameDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

suspend fun loadAdLoop(manager: FloatAdLoader, dtoQueue: ChannelQueue<AdChannelGameDTO>, activity: Activity) {
    // 已有加载在进行时直接返回
    if (manager.isLoadingFlag.get()) return
    manager.isLoadingFlag.set(true)
    try {
        val excludeDtos = mutableListOf<AdChannelGameDTO>()

        // ✅ 先从可用渠道里面选取渠道进行填充广告位 然后开始开始加载广告内容
        queueHandler@ while (excludeDtos.size != dtoQueue.count()) {
            // 提取出来一个可用的dto
            val dto = dtoQueue.next() ?: break
            if (excludeDtos.contains(dto)) {
                continue
            }
            var newAd: FloatIconAd? = null

            val cacheAds = manager.readyAds[activity]

            // 找到在广告缓存池中的广告
            // 优先使用缓存池中的预加载广告
            val adInPool = cacheAds?.find { it.placementId == dto.id }
            if (adInPool != null && adInPool.isReady) {
                newAd = adInPool // 直接复用缓存广告，无需新建
            } else {

                // An unready pooled ad is dropped from readyAds before its replacement is built.
                if (adInPool != null && !adInPool.isReady) manager.readyAds[activity]?.remove(adInPool)
                // 没有可用缓存或缓存广告未就绪 → 新建广告
                newAd = withContext(Dispatchers.Main) {
                    manager.onMain<FloatIconAd>(CreateAdParamsCoroutine(activity, dto, manager, null))
                }
            }

            // The !! throws if creation returned null; the finally block still resets the loading
            // flag.
            manager.currentWorkAdMap[activity] = newAd!!

            // 尝试加载
            val isAdLoaded =   newAd.isReady ||  (withTimeoutOrNull(5000L) {
                val task = MainThreadLoadTask(manager, newAd)
                task.run() as Boolean
            } ?: false)
            // The first loaded channel ends the loop; a failed one is cleared from the work slot
            // and excluded for the rest of this pass.
            if (isAdLoaded) {
                val holder = newAd.getAdInfo()
                holder.callbacks.value = DefaultAdListener()
                newAd.hide()
                manager.lastShowTimeStamp.set(System.currentTimeMillis())
                break@queueHandler
            } else {
                manager.currentWorkAdMap[activity] = null
                excludeDtos.add(dto)
            }
        }
    } finally {
        manager.isLoadingFlag.set(false)
    }
}
