/*
 * Coroutine body that runs FloatAdLoader.initFactory with the captured loader, activity and ad
 * list, then returns Unit. create copies those three values into a new instance bound to the given
 * continuation, and invoke runs that copy straight away, using the scope only for a cast. The list
 * is handed over as is, so how its entries are used is up to initFactory.
 */
package app.ads.loader;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

import android.app.Activity;

import java.util.List;

import apk.channel.ApkUtils;
import kotlinx.coroutines.CoroutineScope;

public final class InitFactoryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity $activity;
    public final List $adList;
    public final FloatAdLoader this$0;

    public InitFactoryCoroutine(FloatAdLoader floatAdLoader, Activity activity, List list, Continuation continuation) {
        super(2, continuation);
        this.this$0 = floatAdLoader;
        this.$activity = activity;
        this.$adList = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InitFactoryCoroutine(this.this$0, this.$activity, this.$adList, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InitFactoryCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ApkUtils.throwOnFailure(obj);
        // initFactory is static and takes the loader as its first argument.
        FloatAdLoader.initFactory(this.this$0, this.$activity, this.$adList);
        return Unit.INSTANCE;
    }
}
