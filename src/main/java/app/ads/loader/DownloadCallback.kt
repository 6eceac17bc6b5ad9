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
    override fun onFailed(p0: String?) {
        // A null reason still yields the "download:failed:" prefix, keeping the event name's shape
        // fixed.
        val eventName = if (p0 != null) "download:failed:$p0" else "download:failed:"
        AdReporter.reportAdEvent(appVersion, adUnitId, source, eventName)
    }
    override fun onSuccess(p0: ObvavoAdNetworkConf?) {
        val adResult = p0 as ObvavoAdNetworkConf?
        if (adResult == null || adResult.code != 0 || adResult.data == null) {
            onFailed(Objects.toString(adResult))
            return
        }
        AdReporter.reportAdEvent(appVersion, adUnitId, source, "download:success")
    }
}
