/*
 * Coroutine body that builds a NativeAdWrapper for an activity from the target ad parameters
 * NativeAdExFactory creates from a game configuration. invoke creates a new instance carrying the
 * same three values and runs its body with Unit. Nothing in the body suspends, so the new wrapper
 * is the coroutine's direct result.
 */
package app.ads.loader;

import android.app.Activity;

import ads.tasks.NativeAdWrapper;
import com.obvavo.ads.core.conf.AdChannelGameDTO;
import com.obvavo.ads.factory3.NativeAdExFactory;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import apk.channel.ApkUtils;

public final class CreateNativeAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    public final NativeAdExFactory factory;
    public final AdChannelGameDTO gameConfig;

    public CreateNativeAdCoroutine(
            final NativeAdExFactory factory,
            final Activity activity,
            final AdChannelGameDTO gameConfig,
            final Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.factory = factory;
        this.gameConfig = gameConfig;
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        // The first argument is not used. The copy exists so that each start of the lambda gets
        // its own continuation.
        return new CreateNativeAdCoroutine(factory, activity, gameConfig, continuation);
    }

    @Override
    public final Object invoke(final Object value, final Object object) {
        return ((CreateNativeAdCoroutine)
                create((CoroutineScope) value, (Continuation) object))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resume value passes through ApkUtils.throwOnFailure before the factory is asked for
        // parameters.
        ApkUtils.throwOnFailure(result);
        return new NativeAdWrapper(
                activity,
                factory.createTargetAdParams(gameConfig));
    }
}
