/*
 * Coroutine body that calls show on a NativeAdWrapper with no readiness check, unlike
 * ShowAdIfReadyCoroutine. invoke makes a new instance over the same wrapper and runs the body
 * immediately with Unit. The body has no suspension point.
 */
package app.ads.loader;

import ads.tasks.NativeAdWrapper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import apk.channel.ApkUtils;

public final class ShowNativeAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NativeAdWrapper adWrapper;

    public ShowNativeAdCoroutine(final NativeAdWrapper adWrapper, final Continuation continuation) {
        super(2, continuation);
        this.adWrapper = adWrapper;
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        return new ShowNativeAdCoroutine(adWrapper, continuation);
    }

    @Override
    public final Object invoke(final Object value, final Object object) {
        return ((ShowNativeAdCoroutine)
                create((CoroutineScope) value, (Continuation) object))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ApkUtils.throwOnFailure(result);
        // show runs on whatever dispatcher started this coroutine. Any exception it throws ends
        // the body before Unit is returned.
        adWrapper.show();
        return Unit.INSTANCE;
    }
}
