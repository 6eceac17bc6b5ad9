/*
 * Continuation frame for AdRetryLoader.loadWithRetry. Its fields hold a loader, an activity,
 * layout params, an AdCloseFailCallback, an int, a boolean, a float, the last result and the
 * label. Resuming it calls loadWithRetry again with this frame.
 */
package app.ads.loader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import android.app.Activity;
import android.widget.FrameLayout;

public final class ShowNativeContinuation extends ContinuationImpl {
    public AdRetryLoader L$0;
    public Activity L$1;
    public FrameLayout.LayoutParams L$2;
    public AdCloseFailCallback L$3;
    public int I$0;
    public boolean Z$0;
    public float F$0;
    public Object result;
    public int label;
    public final AdRetryLoader this$0;

    public ShowNativeContinuation(AdRetryLoader adRetryLoader, Continuation continuation) {
        super(continuation);
        this.this$0 = adRetryLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored first so loadWithRetry can read the resumed value from this frame.
        this.result = obj;
        // marks the continuation as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        // loadWithRetry is static, so the loader comes first; the other regular arguments are
        // null, 0, false or 0.0F, and this frame comes last.
        return AdRetryLoader.loadWithRetry(this.this$0, null, null, 0, null, false, 0.0F, this);
    }
}
