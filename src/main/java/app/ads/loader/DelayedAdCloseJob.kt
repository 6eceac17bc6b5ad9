package app.ads.loader

import android.app.Activity
import kotlinx.coroutines.delay

/**
 * 广告延迟关闭任务
 *
 * 延迟 5 秒后调用 [AdLoaderManager.closeAd]。
 * 取消时不执行关闭。
 *
 * @param activity 关联的 Activity
 */
internal class DelayedAdCloseJob(
    private val controller: AdLoaderManager,
    private val activity: Activity
) {
    suspend fun run() {
        delay(5000)
        // This is reached only after the full 5000 ms.
        controller.closeAd(activity)
    }
}
