/*
 * Reports the outcome of an ad network configuration download as an event tagged with the app
 * version, ad unit and source.
 */
package app.ads.loader

import callback.ResultCallback
import com.obvavo.ads.core.conf.ObvavoAdNetworkConf
import java.util.Objects

class DownloadCallback(
    val manager: AdReporter,
    val appVersion: String?,
    val adUnitId: String?,
    val source: String?
) : ResultCallback<ObvavoAdNetworkConf> {
    override fun onFailed(reason: String?) {
        val eventName = if (reason != null) "download:failed:$reason" else "download:failed:"
        AdReporter.reportAdEvent(appVersion, adUnitId, source, eventName)
    }
    override fun onSuccess(adResult: ObvavoAdNetworkConf?) {
        // Success needs a non-null result with code 0 and non-null data; otherwise the result's
        // string form, "null" if it is missing, becomes the failure reason.
        if (adResult == null || adResult.code != 0 || adResult.data == null) {
            onFailed(Objects.toString(adResult))
            return
        }
        AdReporter.reportAdEvent(appVersion, adUnitId, source, "download:success")
    }
}
