package app.ads.loader;

import android.app.Activity;

import com.obvavo.ads.core.conf.AdChannelGameDTO;
import com.obvavo.core.tool.MapWrapper;

import ads.tasks.NativeIconAdWrapper;
import apk.channel.ApkUtils;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds a NativeIconAdWrapper for the activity from the target ad parameters that AdRetryLoader
 * derives from the channel DTO.
 */
public final class CreateInterstitialCoroutine extends l3.h implements p3.p_2 {
    public final Activity $activity;
    public final AdChannelGameDTO $dto;
    public final AdRetryLoader this$0;

    public CreateInterstitialCoroutine(Activity activity, AdChannelGameDTO adChannelGameDTO, AdRetryLoader adRetryLoader, j3.e_2 continuation) {
        super(2, continuation);
        this.$activity = activity;
        this.this$0 = adRetryLoader;
        this.$dto = adChannelGameDTO;
    }

    @Override
    public final j3.e_2 create(Object obj, j3.e_2 continuation) {
        // Each call makes a new instance bound to the given continuation, keeping the same
        // activity, DTO and loader.
        return new CreateInterstitialCoroutine(this.$activity, this.$dto, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CreateInterstitialCoroutine) create((CoroutineScope) obj, (j3.e_2) obj2)).invokeSuspend(g3.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume is rethrown, so no wrapper is built after an error.
        ApkUtils.throwOnFailure(obj);
        MapWrapper targetAdParams = this.this$0.createTargetAdParams(this.$dto);
        return new NativeIconAdWrapper(this.$activity, targetAdParams);
    }
}
