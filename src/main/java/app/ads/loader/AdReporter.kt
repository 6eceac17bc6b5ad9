/*
 * Reports ad show, click and download errors to an upload endpoint and hands out ad ids taken from
 * an ad-space config endpoint. Constructing an instance reads the app and channel ids from
 * platform config into companion fields that all instances share. Each report method looks up the
 * app version. If either id is -1, it sends an analytics event through reportAdEvent instead of
 * posting. Otherwise it posts a Gson-serialized ReportParam, with code 1 for show, 2 for click and
 * 3 for download. Ad ids are cached per type and fetched on the IO dispatcher only when the type's
 * list is empty. requestAdId runs this lookup in the main scope that the class exposes as its
 * coroutine context.
 */
package app.ads.loader

import ads.tasks.ObvavoAdsHolder
import ads.tasks.LoggerProvider
import android.content.pm.PackageManager
import app.ads.AdConfUtil
import com.google.gson.Gson
import com.obvavo.ads.core.conf.ObvavoAdNetworkConf
import com.obvavo.core.AndroidApplication
import com.obvavo.core.tool.MapWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import http.HttpClient
import kotlin.coroutines.CoroutineContext

class AdReporter : CoroutineScope {
    private val scope = MainScope()
    /**
     * Holds, per ad type, the ids still to hand out, in config order; a type's list is refilled
     * only once it is empty.
     */
    private val cachedAdIds = LinkedHashMap<String, MutableList<String>>()

    /**
     * These assignments write companion fields, so every new instance overwrites appId and
     * channelId for all instances. A missing key yields -1, and a value that isn't a number makes
     * toInt or toLong throw during construction.
     */
    init {
        appId = AdConfUtil.getConfSyncManager()
            .readPlatformConfWithKey("APP_ID", "-1").toInt()
        channelId = AdConfUtil.getConfSyncManager()
            .readPlatformConfWithKey("CHANNEL_ID", "-1").toLong()
    }

    companion object {
        /** Where the ad-space reports go: the setting obvavo.adupload.url, else the platform's URL. */
        fun uploadUrl(): String =
            System.getProperty("obvavo.adupload.url", "https://gateway.adplatform.example/ad/space_upload")

        /** The ad-space config server: the setting obvavo.adconfig.url, else the platform's URL. */
        fun configUrl(): String = System.getProperty(
            "obvavo.adconfig.url", "https://gway.adconfig.example/motion/v1/app_pkg/get_ad_space_config_v11")

        private val logger by lazy(LoggerProvider.instance)
        private var appId: Int = 0
        private var channelId: Long = 0L

        /**
         * True when either id kept its -1 fallback; the report methods then log an event instead
         * of posting to the server.
         */
        fun isConfigInvalid(): Boolean {
            return appId == -1 || channelId == -1L
        }

         /**
          * Packs all fields into one "result" string, for example
          * version:2.1,adId:42,adType:banner,extra:x, and sends it as an ad_action_report event;
          * null arguments appear as the text null.
          */
         @JvmStatic
         fun reportAdEvent(appVersion: String?,
                      adId: String?, adType: String?,
                      extra: String) {
            val wrapper = MapWrapper()
            wrapper.put(
                "result",
                "version:" + appVersion + ",adId:" + adId + ",adType:" + adType + ",extra:" + extra
            )
            ObvavoAdsHolder.getInstance().onEventObject(
                "ad_action_report", wrapper)
        }

    }

    /**
     * Takes the first cached id for adType and removes it, fetching config only when that list is
     * empty. Only config entries whose adType equals the requested type are added. A failed fetch
     * or no match returns "". Example: with an empty cache and config ids A and B for banner and C
     * for splash, a banner call caches A and B and returns A. The next call returns B without
     * fetching, and the third fetches again.
     */
    suspend fun loadAdIds(baseUrl: String, adType: String): String {
            val adIds = cachedAdIds.getOrPut(adType) { mutableListOf() }
            if (adIds.isEmpty()) {
                fetchAdConfig(baseUrl).onSuccess { conf ->
                    conf.a()?.a()?.takeIf { it.isNotEmpty() }?.let { list ->
                        setOf(adType)
                            .let { types ->
                                list.filter { it.adType in types }
                                    .takeIf { it.isNotEmpty() }
                                    ?.forEach { adIds.add(it.id!!) }
                            }
                    }
                }
            }

            return adIds.firstOrNull()
                ?.let {
                    adIds.removeAt(0)
                    it
                } ?: ""

    }

    /** Hands the next ad id of the type from the ad-space config to [onId] ("" when none is left). */
    fun requestAdId(adType: String, onId: (String) -> Unit): kotlinx.coroutines.Job =
        launch { onId(loadAdIds(configUrl(), adType)) }

    /**
     * Uses MainScope's context, so requestAdId's launch runs onId on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * If the package-manager lookup throws, the version falls back to "1.0.0"; the report carries
     * code 1.
     */
    fun reportAdShowError(adId: String?, adType: String?) {
        val packageName =
            AndroidApplication.getApplication().packageName
        val appVersion = runCatching {
            AndroidApplication.getApplication().packageManager
                .getPackageInfo(
                    packageName,
                    PackageManager.GET_ACTIVITIES
                )
                .versionName
        }.getOrDefault("1.0.0")

        // The fallback event text names the method and both ids, so the invalid values can be seen
        // in analytics.
        if (isConfigInvalid()) {
            reportAdEvent(appVersion,
                adId,
                adType,
                "reportAdShowError:APP_ID:$appId,CHANNEL_ID:$channelId"
            )
            return
        }

        val reportRequest =
            ReportParam(appId, appVersion!!, adId, channelId, adType,
                1
            )

        HttpClient.getInstance().post(
            uploadUrl(), Gson().toJson(reportRequest),
            ObvavoAdNetworkConf::class.java, ShowCallback(this, appVersion, adId, adType)
        )
    }

    /**
     * Follows the same path as reportAdShowError, but with code 2 and ClickErrorCallback.
     */
    fun reportAdClickError(adId: String?, adType: String?) {
        val packageName =
            AndroidApplication.getApplication().packageName
        val appVersion = runCatching {
            AndroidApplication.getApplication().packageManager
                .getPackageInfo(
                    packageName,
                    PackageManager.GET_ACTIVITIES
                )
                .versionName
        }.getOrDefault("1.0.0")
        if (isConfigInvalid()) {
            reportAdEvent(appVersion,
                adId,
                adType,
                "reportAdClickError:APP_ID:$appId,CHANNEL_ID:$channelId"
            )
            return
        }

        val reportRequest =
            ReportParam(appId, appVersion!!, adId, channelId, adType,
                2
            )

        HttpClient.getInstance().post(
            uploadUrl(), Gson().toJson(reportRequest),
            ObvavoAdNetworkConf::class.java, ClickErrorCallback(this, appVersion, adId, adType)
        )
    }

    /**
     * Follows the same path with code 3 and DownloadCallback; here adId and adType are non-null.
     */
    fun reportAdDownloadError(adId: String, adType: String) {
        val packageName =
            AndroidApplication.getApplication().packageName
        val appVersion = runCatching {
            AndroidApplication.getApplication().packageManager
                .getPackageInfo(
                    packageName,
                    PackageManager.GET_ACTIVITIES
                )
                .versionName
        }.getOrDefault("1.0.0")
        if (isConfigInvalid()) {
            reportAdEvent(appVersion,
                adId,
                adType,
                "reportAdDownloadError:APP_ID:$appId,CHANNEL_ID:$channelId"
            )
            return
        }

        val reportRequest =
            ReportParam(appId, appVersion!!, adId, channelId, adType,
                3
            )

        HttpClient.getInstance().post(
            uploadUrl(), Gson().toJson(reportRequest),
            ObvavoAdNetworkConf::class.java, DownloadCallback(this, appVersion, adId, adType)
        )
    }

    /**
     * Runs the config request on Dispatchers.IO and wraps any exception in Result.failure, so
     * callers get a Result and not a throw.
     */
    suspend fun fetchAdConfigAsync(baseUrl: String): Result<ObvavoAdNetworkConf>{
        return withContext(Dispatchers.IO) {
            runCatching {
                val conf = HttpClient.getInstance()
                    .request(baseUrl, HttpClient.getInstance().calHttpParamsString(), ObvavoAdNetworkConf::class.java)
                conf
            }
        }
    }

    /**
     * Gives loadAdIds its config: the HttpClient request runs on IO, and failures come back as
     * Result.failure.
     */
    suspend fun fetchAdConfig(baseUrl: String): Result<ObvavoAdNetworkConf>{
        return withContext(Dispatchers.IO) {
            runCatching {
                val conf = HttpClient.getInstance()
                    .request(baseUrl, HttpClient.getInstance().calHttpParamsString(), ObvavoAdNetworkConf::class.java)
                conf
            }
        }
    }
}
