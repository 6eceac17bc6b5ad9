/*
 * Suspends the caller while the HTTP client requests the ad configuration, resuming with an
 * ObvavoAdNetworkConf when AdConfCallback resumes the continuation it is given.
 */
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
    val confUrl = AdReporter.configUrl()
    httpClient.request(confUrl, params, AdConfCallback(coroutine, listener, url))
}
