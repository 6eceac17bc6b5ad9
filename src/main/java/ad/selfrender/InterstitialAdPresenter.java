package ad.selfrender;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import ads.api.InterstitialAdApi;
import ads.info.AdStateHolderC;
import ads.tasks.Ad;
import ads.tasks.InterstitialAdWrapper;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.MapWrapper;
import errors.AdErrorCode;
import util.ValueHolder;

/**
 * Self-render interstitial: hide() shows the loaded feed ad on layout native_inters_v1 in the
 * activity's native interstitial container (ad container 3). Events go to the listener in
 * AdStateHolderC.callbacks through AdEventHandler2.
 */
public final class InterstitialAdPresenter extends BaseSelfRenderAd implements InterstitialAdApi {

    public InterstitialAdPresenter(Activity activity, MapWrapper wrapper, InterstitialAdWrapper adLoader) {
        super(activity, wrapper, new AdStateHolderC(), adLoader);
    }

    @Override
    public final AdStateHolderC getAdInfo() {
        return (AdStateHolderC) dispatcher;
    }

    @Override
    public final void loadAd() {
        adLoader.loadAd();
    }

    @Override
    public final void hide() {
        if (isShow()) {
            getAdInfo().callbacks.ifPresent(new AdEventHandler2(this, 9));
            return;
        }
        bindContainer();
        // A missing or used-up ad reports a load error; a ready one is bound by AdEventHandler2 1.
        ValueHolder controller = adLoader.getAdTracker().map(new AdEventHandler2(this, 0));
        controller.ifAbsent(new AdEventHandler2(this, 2));
        controller.ifPresent(new AdEventHandler2(this, 1));
    }

    public final boolean isShow() {
        return containerHolder.value != null && ((View) containerHolder.value).isShown();
    }

    @Override
    public final void setupContainer(SelfRenderAdContainer container) {
    }

    @Override
    public final void bindContainer() {
        if (containerHolder.value == null) {
            containerHolder.value = inflateContainer(R.layout.native_inters_v1);
        }
    }

    @Override
    public final void onDetach(Ad ad) {
        if (isShow()) {
            View container = (View) containerHolder.value;
            ViewParent parent = container.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(container);
                ((ViewGroup) parent).setVisibility(View.GONE);
            }
            getAdInfo().callbacks.ifPresent(new AdEventHandler2(this, 6));
        }
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        getAdInfo().callbacks.ifPresent(new AdEventHandler2(this, 10));
    }

    @Override
    public final void onAdClicked(Ad ad) {
        getAdInfo().callbacks.ifPresent(new AdEventHandler2(this, 3));
    }

    @Override
    public final void onError(Ad ad, AdErrorCode code) {
        getAdInfo().callbacks.ifPresent(new AdTask(12, this, code));
    }
}
