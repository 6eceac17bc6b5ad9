/*
 * Coroutine body that shows a NativeAdWrapper only when its isShow check returns true, and
 * otherwise completes with Unit and does nothing. invoke builds a fresh instance over the same
 * wrapper and runs the body at once with Unit. Nothing in it suspends.
 */
package app.ads.loader;

import ads.tasks.NativeAdWrapper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import apk.channel.ApkUtils;

public final class ShowAdIfReadyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NativeAdWrapper adWrapper;

    public ShowAdIfReadyCoroutine(final NativeAdWrapper adWrapper, final Continuation continuation) {
        super(2, continuation);
        this.adWrapper = adWrapper;
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        return new ShowAdIfReadyCoroutine(adWrapper, continuation);
    }

    @Override
    public final Object invoke(final Object value, final Object object) {
        return ((ShowAdIfReadyCoroutine)
                create((CoroutineScope) value, (Continuation) object))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ApkUtils.throwOnFailure(result);
        final NativeAdWrapper wrapper = adWrapper;
        // When isShow returns false the show is skipped silently, which is what separates this
        // body from ShowNativeAdCoroutine.
        if (wrapper.isShow()) {
            wrapper.show();
        }
        return Unit.INSTANCE;
    }
}
