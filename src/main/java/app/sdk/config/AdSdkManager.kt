/*
 * Sets up the ad SDK and throttles ad event reporting. init reads the access token and channel
 * from platform config and resolves a device id once. It then starts two independent coroutines:
 * SDK startup on the shared SdkScope, and remote config sync on this manager's own main scope.
 * RemoteConfigSync fills config and both throttles. onEvent reports only once a throttle exists,
 * that throttle says it is throttled, and isWithinLimits accepts the counts. Until the sync
 * finishes the throttles stay unset, so events are dropped without any report.
 */
package app.sdk.config

import cache.AdCacheState
import com.obvavo.ads.manager.ObvavoAdConfSyncManager
import com.obvavo.core.AndroidApplication
import com.obvavo.core.tool.MapWrapper
import event.EventListener
import tasks.GravityInitReporter as GravityInitCallback
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.matrix.MatrixCodec as KvStorePlaceholder
import report.EventReporter
import app.sdk.startup.FrequencyPolicy
import app.sdk.startup.InitConfig2
import app.sdk.startup.InitSdkCoroutine
import app.sdk.startup.SdkScope

internal class AdSdkManager : FrequencyPolicy(), CoroutineScope, EventListener {

    /**
     * RemoteConfigSync runs in this owned scope, so cancelling it also cancels a config fetch that
     * is still in flight.
     */
    val scope = MainScope()
    override val coroutineContext get() = scope.coroutineContext

    /**
     * A JVM system property with this name overrides the built-in default host.
     */
    val baseUrl: String get() = System.getProperty("obvavo.strategy.baseUrl", "https://gway.adconfig.example")
    /**
     * Platform config keys: init reads the first two, and RemoteConfigSync reads the project and
     * version ids.
     */
    val accessTokenKey = "gravityEngineAccessToken"
    val channelKey = "gravityEngineChannel"
    val projectIdKey = "gravityEngineProjectID"
    val versionIdKey = "gravityEngineVersionID"

    /**
     * The three other onEvent overloads ignore their input; only the single-string overload can
     * report.
     */
    override fun onEventObject(event: String?, data: MapWrapper?) {
    }

    override fun onEvent(event: String?, type: Int, placementId: String?, code: Int, message: String?) {
    }

    override fun onEvent(event: String?, result: String?) {
    }

    override fun onEvent(event: String) {
        // nextInt(1) always returns 0, so reportPercent is always 99.
        val reportPercent = Random().nextInt(1) + 99
        // reportType 0 handles only the interstitial show and click names, and 1 only the video
        // and reward names; any other type or name is ignored.
        if (config.reportType == 0) {
            // interstitial events, gated by the primary throttle
            when (event) {
                "s_Interstitial" -> {
                    val todayDate = AdCacheState.getInt("")
                    // Requires kvStore to have been set by InitSdkCoroutine; before that the !!
                    // throws.
                    val shownCount = KvStorePlaceholder.kvStore!!.decodeInt("", 0)
                    // Null until RemoteConfigSync has run, in which case the event is dropped.
                    val pe = primaryThrottle ?: return
                    if (!pe.isThrottled()) return
                    if (!isWithinLimits(reportPercent, shownCount, todayDate)) return
                    // tryReport is called on the throttle only after all three checks pass, and
                    // just before EventReporter sends the report.
                    pe.tryReport()
                    EventReporter.report()
                }
                "c_Interstitial" -> {
                    val todayDate = AdCacheState.getInt("")
                    val shownCount = KvStorePlaceholder.kvStore!!.decodeInt("", 0)
                    val pe = primaryThrottle ?: return
                    if (!pe.isThrottled()) return
                    if (!isWithinLimits(reportPercent, todayDate, shownCount)) return
                    pe.tryReport()
                    EventReporter.report()
                }
            }
        } else if (config.reportType == 1) {
            // video events, gated by the secondary throttle
            when (event) {
                "s_Video" -> {
                    val todayDate = AdCacheState.getInt("")
                    val shownCount = KvStorePlaceholder.kvStore!!.decodeInt("", 0)
                    // Video events use the secondary throttle, kept apart from the interstitial
                    // one even though both are built from the same config value.
                    val pe = secondaryThrottle ?: return
                    if (!pe.isThrottled()) return
                    if (!isWithinLimits(reportPercent, shownCount, todayDate)) return
                    pe.tryReport()
                    EventReporter.report()
                }
                "c_reward" -> {
                    val todayDate = AdCacheState.getInt("")
                    val shownCount = KvStorePlaceholder.kvStore!!.decodeInt("", 0)
                    val pe = secondaryThrottle ?: return
                    if (!pe.isThrottled()) return
                    if (!isWithinLimits(reportPercent, todayDate, shownCount)) return
                    pe.tryReport()
                    EventReporter.report()
                }
            }
        }
    }

    override fun init() {
        val accessToken = ObvavoAdConfSyncManager.getConfSyncManager().readPlatformConfWithKey(accessTokenKey, "")
        val channel = ObvavoAdConfSyncManager.getConfSyncManager().readPlatformConfWithKey(channelKey, "")
        val app = AndroidApplication.getApplication()
        // resolve the device id once and cache it
        if (KvStorePlaceholder.cachedId == null) {
            synchronized(KvStorePlaceholder::class.java) {
                if (KvStorePlaceholder.cachedId == null) KvStorePlaceholder.cachedId = SdkUtils.getDeviceId(app)
            }
        }
        // If getDeviceId gave null, an empty id is stored so the !! below cannot fail, and userId
        // becomes "user_".
        if (KvStorePlaceholder.cachedId == null) KvStorePlaceholder.cachedId = ""
        val cachedId = KvStorePlaceholder.cachedId!!
        val userId = "user_$cachedId"
        val owner = SdkScope.scopeLazy.value
        val initApp = AndroidApplication.getApplication()
        val d = AndroidApplication.isDebug()
        val callback = GravityInitCallback()
        // Startup runs on the shared SdkScope rather than this manager's scope, on the IO
        // dispatcher because it does storage and package-manager work.
        owner.launch(Dispatchers.IO) {
            InitSdkCoroutine.run(initApp, accessToken, d, owner, cachedId, userId, channel, false, callback)
        }
        // Launched concurrently with startup; nothing orders the config sync against SDK
        // initialization.
        launch {
            RemoteConfigSync.run(this@AdSdkManager)
        }
    }

    companion object {
        /**
         * Moves the encrypted config request onto the IO dispatcher; timeouts and request errors
         * come back as a failed Result.
         */
        suspend fun fetchConfig(m: AdSdkManager, projectId: String, versionId: String): Result<InitConfig2?> =
            withContext(Dispatchers.IO) {
                EncryptedConfigRequest.run(m, projectId, versionId)
            }
    }
}
