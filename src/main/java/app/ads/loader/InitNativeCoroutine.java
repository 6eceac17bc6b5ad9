package app.ads.loader;

import android.app.Activity;

import java.util.List;

import apk.channel.ApkUtils;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs AdRetryLoader.initNative for the given activity and ad list inside a coroutine and yields
 * no value.
 */
public final class InitNativeCoroutine extends l3.h implements p3.p_2 {
    public final Activity $activity;
    public final List $adList;
    public final AdRetryLoader this$0;

    public InitNativeCoroutine(AdRetryLoader adRetryLoader, Activity activity, List list, j3.e_2 continuation) {
        super(2, continuation);
        this.this$0 = adRetryLoader;
        this.$activity = activity;
        this.$adList = list;
    }

    @Override
    public final j3.e_2 create(Object obj, j3.e_2 continuation) {
        // Each call makes a new instance bound to the given continuation.
        return new InitNativeCoroutine(this.this$0, this.$activity, this.$adList, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InitNativeCoroutine) create((CoroutineScope) obj, (j3.e_2) obj2)).invokeSuspend(g3.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume is rethrown before initialization starts.
        ApkUtils.throwOnFailure(obj);
        AdRetryLoader.initNative(this.this$0, this.$activity, this.$adList);
        return g3.k_2.a;
    }
}
