/*
 * Coroutine body that hands the captured RewardAdFactory, activity and ad list to
 * RewardAdFactory.access$initFactory$s122078070, then returns Unit. create copies those values
 * into a fresh instance for the given continuation, and invoke runs it at once with Unit as input,
 * casting the scope but never reading it. The list reaches the factory unchanged.
 */
package app.ads.loader;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

import android.app.Activity;

import com.obvavo.ads.factory3.RewardAdFactory;

import java.util.List;

import apk.channel.ApkUtils;
import kotlinx.coroutines.CoroutineScope;

public final class InitRewardCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity $activity;
    public final List $adList;
    public final RewardAdFactory this$0;

    public InitRewardCoroutine(RewardAdFactory rewardAdFactory, Activity activity, List list, Continuation continuation) {
        super(2, continuation);
        this.this$0 = rewardAdFactory;
        this.$activity = activity;
        this.$adList = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InitRewardCoroutine(this.this$0, this.$activity, this.$adList, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InitRewardCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ApkUtils.throwOnFailure(obj);
        // The call is static, with the factory passed as its first argument.
        RewardAdFactory.access$initFactory$s122078070(this.this$0, this.$activity, this.$adList);
        return Unit.INSTANCE;
    }
}
