/*
 * Continuation for AdLoaderManager.loadAd. Besides the manager it holds slots for an ad, an
 * activity, a callback, an int and a flag, plus the label and the last result. On resume it
 * records the result and calls loadAd again, passing itself.
 */
package app.ads.loader;

import android.app.Activity;

import ads.tasks.Ad;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class LoadAdContinuation extends ContinuationImpl {
    public final AdLoaderManager manager;
    public AdLoaderManager savedManager;
    public Ad savedAd;
    public Activity savedActivity;
    public Function1 savedCallback;
    public Object result;
    public int label;
    public int savedInt;
    public boolean savedFlag;

    public LoadAdContinuation(final AdLoaderManager manager, final Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its lower bits. loadAd then gets null and false for
        // every argument except this continuation.
        label |= Integer.MIN_VALUE;
        return manager.loadAd(
                null,
                null,
                false,
                null,
                this);
    }
}
