/*
 * Coroutine body that builds a RewardVideoAdWrapper. It takes the target ad parameters that the
 * RewardAdFactory derives from the channel DTO and adds the value 5000 under ad_time_out_key. It
 * then returns a wrapper built from the activity and those parameters. create and invoke follow
 * the usual pattern of copying the captured values into a fresh instance and running it at once.
 */
package app.ads.loader;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

import android.app.Activity;

import com.obvavo.ads.core.conf.AdChannelGameDTO;
import com.obvavo.ads.factory3.RewardAdFactory;
import com.obvavo.core.tool.MapWrapper;

import ads.tasks.RewardVideoAdWrapper;
import apk.channel.ApkUtils;
import kotlinx.coroutines.CoroutineScope;

public final class CreateRewardCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity $activity;
    public final AdChannelGameDTO $dto;
    public final RewardAdFactory this$0;

    public CreateRewardCoroutine(RewardAdFactory rewardAdFactory, Activity activity, AdChannelGameDTO adChannelGameDTO, Continuation continuation) {
        super(2, continuation);
        this.$activity = activity;
        this.this$0 = rewardAdFactory;
        this.$dto = adChannelGameDTO;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The factory comes first here, matching the constructor's parameter order.
        return new CreateRewardCoroutine(this.this$0, this.$activity, this.$dto, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CreateRewardCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ApkUtils.throwOnFailure(obj);
        // put is chained on the returned map, and the value 5000 is written after the factory
        // builds its parameters, so it is the last write to ad_time_out_key.
        MapWrapper targetAdParams = this.this$0.createTargetAdParams(this.$dto).put("ad_time_out_key", new Integer(5000));
        return new RewardVideoAdWrapper(this.$activity, targetAdParams);
    }
}
