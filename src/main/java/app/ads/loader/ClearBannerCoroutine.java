package app.ads.loader;

import android.app.Activity;
import android.widget.FrameLayout;

import com.obvavo.ads.BannerAd;

import java.util.Map;
import java.util.Set;

import apk.channel.ApkUtils;
import kotlinx.coroutines.CoroutineScope;

/**
 * Destroys every banner held by the shower, then empties and hides the shared ad layout of the
 * activity.
 */
public final class ClearBannerCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final Activity $activity;
    public final AdShower this$0;

    public ClearBannerCoroutine(AdShower adShower, Activity activity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = adShower;
        this.$activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ClearBannerCoroutine(this.this$0, this.$activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearBannerCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ApkUtils.throwOnFailure(obj);
        AdShower adShower = this.this$0;
        // Every banner is destroyed before the map is cleared, so none is dropped while still
        // alive.
        for (Map.Entry entry : (Set<Map.Entry>) adShower.bannerAds.entrySet()) {
            ((BannerAd) entry.getValue()).delegate.destroy();
        }
        adShower.bannerAds.clear();
        Activity activity = this.$activity;
        FrameLayout adLayout = AdShower.getAdLayout(activity);
        // 8 is View.GONE, so the emptied layout takes no space.
        adLayout.removeAllViews();
        adLayout.setVisibility(8);
        return kotlin.Unit.INSTANCE;
    }
}
