/*
 * Fetches the ad network configuration for one ad type by sending the assets config id and the
 * type, turning the callback-based HTTP request into a suspending call limited to 10 seconds. The
 * outcome is wrapped in a Result.
 */
package app.ads.loader

import app.ads.AdConfUtil
import com.obvavo.ads.core.conf.ObvavoAdNetworkConf
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import http.HttpClient
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

/**
 * 广告渠道配置拉取任务
 *
 * 拉取广告渠道配置，10 秒超时。
 * 结果封装为 [Result]，取消异常继续向上抛出。
 */
internal class AdConfFetchJob(
    private val adType: String,
    private val fetcher: AdReporter
) {
    suspend fun run(): Result<ObvavoAdNetworkConf?> {
        val reportBean = LinkedHashMap<String, String>().apply {
            this["id"] = AdConfUtil.getConfSyncManager().obtainAssetsConfId()
            this["adType"] = adType
        }
        return try {
            Result.success(withTimeout(10000) {
                // The coroutine stays suspended until ExtraAdConfCallback resumes the continuation
                // or the timeout cancels it.
                suspendCancellableCoroutine<ObvavoAdNetworkConf?> { continuation ->
                    HttpClient.getInstance().request(AdReporter.configUrl(), reportBean, ExtraAdConfCallback(continuation, fetcher, adType))
                }
            })
        } catch (e: Throwable) {
            // withTimeout signals a timeout with TimeoutCancellationException, which is a
            // CancellationException, so timeouts are also rethrown here rather than returned as a
            // failure.
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }
}
