/*
 * Bridges a callback-style conf request to a coroutine. Each callback resumes the held
 * continuation, either with a RuntimeException on failure or with the ObvavoAdNetworkConf on
 * success.
 */
package app.ads;

import kotlin.Result;

import com.obvavo.ads.core.conf.ObvavoAdNetworkConf;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import apk.channel.ApkUtils;

import callback.ResultCallback;

public final class ConfResultListener implements ResultCallback {
    /**
     * kotlinx.coroutines rejects resuming one continuation twice, so only one callback should fire
     * per listener.
     */
    public final CancellableContinuation continuation;

    public ConfResultListener(CancellableContinuation cancellableContinuationImpl) {
        this.continuation = cancellableContinuationImpl;
    }

    @Override
    public final void onFailed(String str) {
        this.continuation.resumeWith(new Result.Failure(new RuntimeException(str)));
    }

    @Override
    public final void onSuccess(Object obj) {
        ObvavoAdNetworkConf obvavoAdNetworkConf = (ObvavoAdNetworkConf) obj;
        CancellableContinuation cancellableContinuation = this.continuation;
        // A null reply, a nonzero code or null data all count as failure. For a null reply the
        // message reads errorCode = null errorMsg = null.
        if (obvavoAdNetworkConf == null || obvavoAdNetworkConf.getCode() != 0 || obvavoAdNetworkConf.getData() == null) {
            cancellableContinuation.resumeWith(new Result.Failure(new RuntimeException("errorCode = " + (obvavoAdNetworkConf == null ? null : Integer.valueOf(obvavoAdNetworkConf.getCode())) + " errorMsg = " + (obvavoAdNetworkConf == null ? null : obvavoAdNetworkConf.getMsg()))));
        } else {
            ApkUtils.resumeSafely(cancellableContinuation, obvavoAdNetworkConf);
        }
    }
}
