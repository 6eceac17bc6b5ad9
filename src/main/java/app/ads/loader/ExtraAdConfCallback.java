/*
 * Bridges the ResultCallback of the extra ad network config request into a suspended coroutine. A
 * config with code 0 and non-null data resumes the continuation with that config. A null config, a
 * non-zero code, null data or a call to onFailed resumes it with a RuntimeException instead.
 * Success and onFailed are each reported through AdReporter.reportAdEvent with the request tag.
 */
package app.ads.loader;

import kotlin.Result;

import apk.channel.ApkUtils;
import callback.ResultCallback;
import com.obvavo.ads.core.conf.ObvavoAdNetworkConf;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class ExtraAdConfCallback implements ResultCallback {
    public final CancellableContinuation $continuation;
    public final String $requestTag;
    public final AdReporter this$0;

    public ExtraAdConfCallback(CancellableContinuation continuation, AdReporter adReporter, String requestTag) {
        this.$continuation = continuation;
        this.this$0 = adReporter;
        this.$requestTag = requestTag;
    }

    @Override
    public final void onSuccess(Object obj) {
        ObvavoAdNetworkConf obvavoAdNetworkConf = (ObvavoAdNetworkConf) obj;
        CancellableContinuation continuation = this.$continuation;
        if (obvavoAdNetworkConf == null || obvavoAdNetworkConf.getCode() != 0 || obvavoAdNetworkConf.getData() == null) {
            // Example: a config with code 3 and message busy fails with "errorCode = 3 errorMsg =
            // busy"; a null config gives "errorCode = null errorMsg = null".
            Integer code = obvavoAdNetworkConf == null ? null : Integer.valueOf(obvavoAdNetworkConf.getCode());
            Object msg = obvavoAdNetworkConf == null ? null : obvavoAdNetworkConf.getMsg();
            continuation.resumeWith(new Result.Failure(new RuntimeException("errorCode = " + code + " errorMsg = " + msg)));
            // Returning here means a rejected config sends no report event, unlike onFailed.
            return;
        } else {
            ApkUtils.resumeSafely(continuation, obvavoAdNetworkConf);
        }
        AdReporter.reportAdEvent("", "", this.$requestTag, "requestExtraAdConf:success");
    }

    @Override
    public final void onFailed(String error) {
        // A null error keeps the bare prefix rather than appending the word null.
        String message = error != null ? "requestExtraAdConf:failed:".concat(error) : "requestExtraAdConf:failed:";
        AdReporter.reportAdEvent("", "", this.$requestTag, message);
        this.$continuation.resumeWith(new Result.Failure(new RuntimeException(error)));
    }
}
