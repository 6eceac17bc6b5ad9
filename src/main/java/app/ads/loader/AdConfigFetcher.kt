/*
 * Builds request parameters for one ad type and runs fetchAdSpaceConfig under withTimeout,
 * wrapping its value or error in a Result.
 */
package app.ads.loader

import com.obvavo.ads.core.conf.ObvavoAdNetworkConf
import com.obvavo.ads.manager.ObvavoAdConfSyncManager
import com.obvavo.core.component.GameCoreActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withTimeout

/**
 * 负责拉取广告配置。
 * 超时 10 秒，请求失败返回 failure，取消（含超时）继续向上抛出。
 */
class AdConfigFetcher(
    private val reporter: AdReporter,
    private val adType: String,
) {

    suspend fun fetch(): Result<ObvavoAdNetworkConf> {
        // linkedMapOf keeps the insertion order, and a null device id is sent as "-1".
        val params = linkedMapOf<String, String?>(
            "id" to ObvavoAdConfSyncManager.getConfSyncManager().obtainAssetsConfId(),
            "deviceId" to (GameCoreActivity.deviceId() ?: "-1"),
            "adType" to adType,
        )
        return try {
            Result.success(
                withTimeout(10_000L) {
                    fetchAdSpaceConfig(params, reporter, adType)
                }
            )
        } catch (e: Throwable) {
            // Any other Throwable, Errors included, becomes a failure and is not thrown to the
            // caller.
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }
}
