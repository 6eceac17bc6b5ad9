/*
 * Coroutine body that passes an activity and a list of channel parameters to
 * IntersAdFactory.access$initFactory$s122078070 on the held factory, then completes with Unit.
 * invoke builds a new instance over the same three values and runs the body with Unit. There is no
 * suspension point, so the work finishes within that one call.
 */
package app.ads.loader;

import android.app.Activity;

import com.obvavo.ads.factory3.IntersAdFactory;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import apk.channel.ApkUtils;

public final class InitIntersFactoryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final IntersAdFactory factory;
    public final Activity activity;
    public final List channelParams;

    public InitIntersFactoryCoroutine(
            final IntersAdFactory factory,
            final Activity activity,
            final List channelParams,
            final Continuation continuation) {
        super(2, continuation);
        this.factory = factory;
        this.activity = activity;
        this.channelParams = channelParams;
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        // The scope argument is dropped, and only the captured factory, activity and list carry
        // over to the new instance.
        return new InitIntersFactoryCoroutine(factory, activity, channelParams, continuation);
    }

    @Override
    public final Object invoke(final Object value, final Object object) {
        return ((InitIntersFactoryCoroutine)
                create((CoroutineScope) value, (Continuation) object))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ApkUtils.throwOnFailure(result);
        // This runs synchronously inside invokeSuspend, so any exception it throws ends this
        // coroutine body.
        IntersAdFactory.access$initFactory$s122078070(factory, activity, channelParams);
        return Unit.INSTANCE;
    }
}
