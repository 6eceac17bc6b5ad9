/*
 * Turns the callback-style ad configuration request into a result for a suspended coroutine. Each
 * callback resumes the held continuation, either with the ObvavoAdNetworkConf or with a
 * RuntimeException. The request failure and the accepted configuration are reported through
 * AdReporter.reportAdEvent under the stored tag.
 */
package app.ads.loader;

import com.obvavo.ads.core.conf.ObvavoAdNetworkConf;

import callback.ResultCallback;
import kotlin.Result;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import apk.channel.ApkUtils;

public final class AdConfCallback implements ResultCallback {
    public final CancellableContinuation<ObvavoAdNetworkConf> continuation;
    public final AdReporter reporter;
    public final String tag;

    public AdConfCallback(final CancellableContinuation<ObvavoAdNetworkConf> continuation, final AdReporter reporter, final String tag) {
        this.continuation = continuation;
        this.reporter = reporter;
        this.tag = tag;
    }

    @Override
    public final void onFailed(final String message) {
        // A null message reports only the prefix, but the exception below still receives the raw
        // message, which may be null.
        String str = message != null ?
                "requestAdConf:failed:".concat(message) :
                "requestAdConf:failed:";
        AdReporter.reportAdEvent("", "", AdConfCallback.this.tag, str);
        continuation.resumeWith(new Result.Failure(new java.lang.RuntimeException(message)));
    }

    @Override
    public final void onSuccess(final Object value) {
        final ObvavoAdNetworkConf conf = (ObvavoAdNetworkConf) value;
        CancellableContinuation<ObvavoAdNetworkConf> cont = continuation;
        // A configuration is accepted only when it is non-null, its code is 0 and its data is
        // non-null. Any other value resumes the continuation with a failure.
        if ((conf == null || conf.getCode() != 0 || conf.getData() == null) ?
                false :
                true) {
            ApkUtils.resumeSafely((CancellableContinuation) cont, conf);
        } else {
            Object code;
            code = (conf == null) ?
                    null :
                    Integer.valueOf(conf.getCode());
            Object msg = (conf == null) ?
                    null :
                    conf.getMsg();
            // A null conf gives errorCode = null errorMsg = null. Code 5 with message x gives
            // errorCode = 5 errorMsg = x.
            String str = "errorCode = " + code + " errorMsg = " + msg;
            cont.resumeWith(new Result.Failure(new java.lang.RuntimeException(str)));
            // Returning here skips the success report, so a rejected configuration sends no event
            // from this method.
            return;
        }
        AdReporter.reportAdEvent("", "", AdConfCallback.this.tag, "requestAdConf:success");
    }
}
