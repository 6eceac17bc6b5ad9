package app.ads.loader

import callback.ResultCallback
import com.obvavo.ads.core.conf.ObvavoAdNetworkConf
import java.util.Objects

class DownloadCallback(
    val manager: AdReporter,
    val holder: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    val adUnitId: String,
    val source: String
) : ResultCallback<Any> {
    override fun onFailed(p0: String?) {
        // A null reason still yields the "download:failed:" prefix, keeping the event name's shape
        // fixed.
        val eventName = if (p0 != null) "download:failed:$p0" else "download:failed:"
        manager.reportAdEvent(holder.element!! as String, adUnitId, source, eventName)
    }
    override fun onSuccess(p0: Any?) {
        val adResult = p0 as ObvavoAdNetworkConf?
        if (adResult == null || adResult.code != 0 || adResult.data == null) {
            Objects.toString(adResult)
        }
        // Throws if holder.element is null or not a String.
        manager.reportAdEvent(holder.element!! as String, adUnitId, source, "download:success")
    }
}
