/*
 * Coroutine body that tears down every banner a BannerAdController is showing. It releases each
 * banner's delegate, empties the controller's showingAds map, then removes all views from the
 * activity's ad layout and hides it. The loop must run before clear(), because clearing first
 * would leave nothing to release. The controller's map is read and changed directly, with no copy
 * taken.
 */
package app.ads.loader;

import android.app.Activity;
import android.widget.FrameLayout;

import com.obvavo.ads.BannerAd;
import com.obvavo.core.tool.Enhance;

import java.util.Map;
import java.util.Set;

import apk.channel.ApkUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearBannerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity $activity;
    public final BannerAdController this$0;

    public ClearBannerCoroutine(BannerAdController controller, Activity activity, Continuation continuation) {
        super(2, continuation);
        this.this$0 = controller;
        this.$activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call yields a fresh instance carrying the same controller and activity, bound to
        // the given continuation.
        return new ClearBannerCoroutine(this.this$0, this.$activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast; the body does not use it.
        return ((ClearBannerCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ApkUtils.throwOnFailure(obj);
        BannerAdController controller = this.this$0;
        // Every banner is released before the map is cleared; one whose SDK cannot release it
        // (it throws) is dropped all the same.
        for (Map.Entry entry : (Set<Map.Entry>) (Set) controller.showingAds.entrySet()) {
            Enhance.tryCatchRun(((BannerAd) entry.getValue()).delegate::release);
        }
        controller.showingAds.clear();
        Activity activity = this.$activity;
        FrameLayout adLayout = BannerAdController.getAdLayout(activity);
        // The layout is emptied even when no banners were tracked, so an empty map still ends with
        // a cleared layout.
        adLayout.removeAllViews();
        // 8 is View.GONE, so the emptied layout also takes no space in its parent.
        adLayout.setVisibility(8);
        return Unit.INSTANCE;
    }
}
