/*
 * Coroutine body whose result is the newly built wrapper. create copies the captured activity, DTO
 * and AdLoaderManager into a fresh instance, and invoke runs it straight away with Unit as input.
 */
package app.ads.loader;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

import android.app.Activity;

import com.obvavo.ads.core.conf.AdChannelGameDTO;
import com.obvavo.core.tool.MapWrapper;

import ads.tasks.NativeIconAdWrapper;
import apk.channel.ApkUtils;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds a NativeIconAdWrapper for the activity from the target ad parameters that AdLoaderManager
 * derives from the channel DTO.
 */
public final class CreateInterstitialCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity $activity;
    public final AdChannelGameDTO $dto;
    public final AdLoaderManager this$0;

    public CreateInterstitialCoroutine(Activity activity, AdChannelGameDTO adChannelGameDTO, AdLoaderManager manager, Continuation continuation) {
        super(2, continuation);
        this.$activity = activity;
        this.this$0 = manager;
        this.$dto = adChannelGameDTO;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Argument order differs from the constructor's field assignments, but each value lands in
        // its matching field.
        return new CreateInterstitialCoroutine(this.$activity, this.$dto, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope is only cast before the call; the body never reads it.
        return ((CreateInterstitialCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ApkUtils.throwOnFailure(obj);
        // The DTO is passed through unchanged, so any parameter defaults come from
        // createTargetAdParams and not from here.
        MapWrapper targetAdParams = this.this$0.createTargetAdParams(this.$dto);
        return new NativeIconAdWrapper(this.$activity, targetAdParams);
    }
}
