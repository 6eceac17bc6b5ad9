package app.ads.loader

import com.obvavo.ads.core.conf.ObvavoAdNetworkConf
import http.HttpClient
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun fetchAdSpaceConfig(
    params: Map<String, Any?>,
    listener: AdReporter,
    url: String
): ObvavoAdNetworkConf = suspendCancellableCoroutine { coroutine ->
    val httpClient = HttpClient.getInstance()
    // The setting obvavo.adconfig.url stands in for the platform's URL when given.
    val confUrl = System.getProperty("obvavo.adconfig.url", "https://gway.adconfig.example/motion/v1/app_pkg/get_ad_space_config_v11")
    // The coroutine resumes from AdConfCallback, which receives the url argument; that url is not
    // the one requested.
    httpClient.request(confUrl, params, AdConfCallback(coroutine, listener, url))
}
