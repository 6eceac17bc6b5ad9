package app.ads.loader;

import android.app.Activity;

import com.obvavo.ads.core.conf.AdChannelGameDTO;
import com.obvavo.ads.factory3.RewardAdFactory;
import com.obvavo.core.tool.MapWrapper;

import ads.tasks.RewardVideoAdWrapper;
import apk.channel.ApkUtils;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds a RewardVideoAdWrapper for the activity from the factory's target ad parameters.
 */
public final class CreateRewardCoroutine extends l3.h implements p3.p_2 {
    public final Activity $activity;
    public final AdChannelGameDTO $dto;
    public final RewardAdFactory this$0;

    public CreateRewardCoroutine(RewardAdFactory rewardAdFactory, Activity activity, AdChannelGameDTO adChannelGameDTO, j3.e_2 continuation) {
        super(2, continuation);
        this.$activity = activity;
        this.this$0 = rewardAdFactory;
        this.$dto = adChannelGameDTO;
    }

    @Override
    public final j3.e_2 create(Object obj, j3.e_2 continuation) {
        // Each call makes a new instance bound to the given continuation.
        return new CreateRewardCoroutine(this.this$0, this.$activity, this.$dto, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CreateRewardCoroutine) create((CoroutineScope) obj, (j3.e_2) obj2)).invokeSuspend(g3.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume is rethrown, so no wrapper is built after an error.
        ApkUtils.throwOnFailure(obj);
        // Adds a timeout value of 5000 under "ad_time_out_key" on top of the parameters derived
        // from the DTO.
        MapWrapper targetAdParams = this.this$0.createTargetAdParams(this.$dto).put("ad_time_out_key", new Integer(5000));
        return new RewardVideoAdWrapper(this.$activity, targetAdParams);
    }
}
