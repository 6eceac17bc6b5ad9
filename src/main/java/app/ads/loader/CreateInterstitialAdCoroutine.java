/*
 * Coroutine body that builds an InterstitialAdWrapper for an activity, using the target ad
 * parameters that IntersAdFactory derives from a game configuration. invoke makes a fresh instance
 * holding the same factory, activity and configuration and runs its body with Unit. The body never
 * suspends, so the wrapper is returned directly as the coroutine's result.
 */
package app.ads.loader;

import android.app.Activity;

import ads.tasks.InterstitialAdWrapper;
import com.obvavo.ads.core.conf.AdChannelGameDTO;
import com.obvavo.ads.factory3.IntersAdFactory;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import apk.channel.ApkUtils;

public final class CreateInterstitialAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    public final IntersAdFactory factory;
    public final AdChannelGameDTO gameConfig;

    public CreateInterstitialAdCoroutine(
            final IntersAdFactory factory,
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
        // The scope value is ignored. Each call copies the three captured values into a new
        // instance bound to the given continuation.
        return new CreateInterstitialAdCoroutine(factory, activity, gameConfig, continuation);
    }

    @Override
    public final Object invoke(final Object value, final Object object) {
        return ((CreateInterstitialAdCoroutine)
                create((CoroutineScope) value, (Continuation) object))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // ApkUtils.throwOnFailure is applied to the resume value before any wrapper is built.
        ApkUtils.throwOnFailure(result);
        return new InterstitialAdWrapper(
                activity,
                factory.createTargetAdParams(gameConfig));
    }
}
