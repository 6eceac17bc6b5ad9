/*
 * Posts a body to the project strategy endpoint with OkHttp and suspends until the response
 * callback resumes the coroutine.
 */
package app.sdk.config

import callback.ResultCallbackWrapper
import cn.gravity.android.utils.RequestCallback
import util.ValueHolder
import http.HttpClient
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request
import okhttp3.RequestBody

internal object ProjectStrategyRequest {
    suspend fun run(m: AdSdkManager, body: String): Any? = suspendCancellableCoroutine { cont ->
        val url = m.baseUrl + "/cn_operate/v1/strategy/project_strategy"
        val httpClient = HttpClient.getInstance()
        // The wrapper holds the continuation; the coroutine stays suspended until something
        // resumes it.
        val callback = ResultCallbackWrapper(cont, 1)
        val request = Request.Builder().url(url).post(RequestBody.create(httpClient.mediaType, body)).tag(null).build()
        val holder = ValueHolder.of(callback)
        // enqueue returns at once and the call runs on OkHttp's dispatcher; RequestCallback gets
        // the outcome together with the holder that wraps the continuation callback.
        httpClient.client.newCall(request).enqueue(RequestCallback(httpClient, holder))
    }
}
