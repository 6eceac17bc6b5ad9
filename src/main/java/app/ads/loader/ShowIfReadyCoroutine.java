package app.ads.loader;

import ads.tasks.NativeIconAdWrapper;
import apk.channel.ApkUtils;
import kotlinx.coroutines.CoroutineScope;

/**
 * Shows the native icon ad only when isShow() returns true. Otherwise it does nothing.
 */
public final class ShowIfReadyCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final NativeIconAdWrapper $nativeIconAd;

    public ShowIfReadyCoroutine(NativeIconAdWrapper nativeIconAdWrapper, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$nativeIconAd = nativeIconAdWrapper;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each call makes a new instance bound to the given continuation, keeping the same ad.
        return new ShowIfReadyCoroutine(this.$nativeIconAd, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowIfReadyCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume is rethrown, so nothing is shown after an error.
        ApkUtils.throwOnFailure(obj);
        NativeIconAdWrapper nativeIconAdWrapper = this.$nativeIconAd;
        if (nativeIconAdWrapper.isShow()) {
            nativeIconAdWrapper.show();
        }
        return kotlin.Unit.INSTANCE;
    }
}
