/*
 * Coroutine body that shows a NativeIconAdWrapper only when its isShow() check returns true, and
 * returns Unit in both cases. create copies the captured wrapper into a new instance for the given
 * continuation, and invoke runs it straight away with Unit as input.
 */
package app.ads.loader;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

import ads.tasks.NativeIconAdWrapper;
import apk.channel.ApkUtils;
import kotlinx.coroutines.CoroutineScope;

public final class ShowIfReadyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NativeIconAdWrapper $nativeIconAd;

    public ShowIfReadyCoroutine(NativeIconAdWrapper nativeIconAdWrapper, Continuation continuation) {
        super(2, continuation);
        this.$nativeIconAd = nativeIconAdWrapper;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowIfReadyCoroutine(this.$nativeIconAd, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowIfReadyCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ApkUtils.throwOnFailure(obj);
        NativeIconAdWrapper nativeIconAdWrapper = this.$nativeIconAd;
        // When isShow() is false nothing happens and no error is raised, so the Unit result does
        // not tell the caller whether anything was shown.
        if (nativeIconAdWrapper.isShow()) {
            nativeIconAdWrapper.show();
        }
        return Unit.INSTANCE;
    }
}
