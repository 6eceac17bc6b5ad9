/*
 * Fetches the remote strategy config using the stored project and version ids, then installs it on
 * the manager together with two freshly built throttles.
 */
package app.sdk.config

import com.obvavo.ads.manager.ObvavoAdConfSyncManager
import java.util.Objects
import app.sdk.startup.InitConfig2
import app.sdk.startup.ThrottledEvent

internal object RemoteConfigSync {
    suspend fun run(m: AdSdkManager) {
        val projectId = ObvavoAdConfSyncManager.getConfSyncManager().readPlatformConfWithKey(m.projectIdKey, "")
        val versionId = ObvavoAdConfSyncManager.getConfSyncManager().readPlatformConfWithKey(m.versionIdKey, "")
        val result = AdSdkManager.fetchConfig(m, projectId, versionId)
        val config = result.getOrNull()
        Objects.toString(config)
        result.exceptionOrNull()?.toString()
        // A failed or null fetch falls back to a default InitConfig2, so once run gets here config
        // and both throttles are set.
        m.config = config ?: InitConfig2()
        m.primaryThrottle = ThrottledEvent(m.config.xcxAd3)
        m.secondaryThrottle = ThrottledEvent(m.config.xcxAd3)
    }
}
