package app.ads.loader;

import ads.tasks.NativeIconAdWrapper;
import apk.channel.ApkUtils;
import kotlinx.coroutines.CoroutineScope;

/**
 * Shows the native icon ad only when isShow() returns true. Otherwise it does nothing.
 */
public final class ShowIfReadyCoroutine extends l3.h implements p3.p_2 {
    public final NativeIconAdWrapper $nativeIconAd;

    public ShowIfReadyCoroutine(NativeIconAdWrapper nativeIconAdWrapper, j3.e_2 continuation) {
        super(2, continuation);
        this.$nativeIconAd = nativeIconAdWrapper;
    }

    @Override
    public final j3.e_2 create(Object obj, j3.e_2 continuation) {
        // Each call makes a new instance bound to the given continuation, keeping the same ad.
        return new ShowIfReadyCoroutine(this.$nativeIconAd, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowIfReadyCoroutine) create((CoroutineScope) obj, (j3.e_2) obj2)).invokeSuspend(g3.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume is rethrown, so nothing is shown after an error.
        ApkUtils.throwOnFailure(obj);
        NativeIconAdWrapper nativeIconAdWrapper = this.$nativeIconAd;
        if (nativeIconAdWrapper.isShow()) {
            nativeIconAdWrapper.show();
        }
        return g3.k_2.a;
    }
}
