package ad.selfrender;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import ads.api.NativeAdApi;
import ads.info.AdLayoutState;
import ads.tasks.NativeAdWrapper;
import app.ads.loader.AdContainerHelper;
import com.obvavo.core.tool.MapWrapper;
import errors.AdErrorCode;
import util.ValueHolder;

/**
 * Self-render native ad: shows the loaded feed ad in the activity's native express container
 * (ad container 2). Events go to the listener in AdLayoutState.callbacks. As the callers name
 * them, close() shows the ad and show() takes it down.
 */
public abstract class NativeAdPresenter extends BaseSelfRenderAd implements NativeAdApi {

    /**
     * The frame the ad container is attached to.
     */
    public final ValueHolder frameHolder = new ValueHolder();

    public NativeAdPresenter(Activity activity, MapWrapper wrapper, NativeAdWrapper adLoader) {
        super(activity, wrapper, new AdLayoutState(), adLoader);
    }

    @Override
    public final AdLayoutState getAdInfo() {
        return (AdLayoutState) dispatcher;
    }

    @Override
    public final void loadAd() {
        adLoader.loadAd();
    }

    @Override
    public final void close() {
        ValueHolder callbacks = getAdInfo().callbacks;
        Object controller = adLoader.getAdTracker().map(new MultiActionHandler(2)).value;
        if (!isReady() || controller == null) {
            callbacks.ifPresent(new AdTask(1, this, AdErrorCode.NOT_READY));
            return;
        }
        if (isShow()) {
            callbacks.ifPresent(new AdTask(1, this, AdErrorCode.ALREADY_SHOWING));
            return;
        }
        frameHolder.value = AdContainerHelper.getAdContainer(activity, 2);
        if (frameHolder.value == null) {
            callbacks.ifPresent(new AdTask(1, this, AdErrorCode.NO_CONTAINER));
            return;
        }
        bindContainer();
        if (containerHolder.value == null) {
            callbacks.ifPresent(new AdTask(1, this, AdErrorCode.NO_AD_VIEW));
            return;
        }
        FrameLayout frame = (FrameLayout) frameHolder.value;
        // AdTask 2 sizes and attaches the container, AdBinder 0 binds the ad to it.
        containerHolder.map(new AdTask(2, this, frame)).ifPresent(new AdBinder(this, controller, frame, 0));
    }

    @Override
    public final void show() {
        if (isShow()) {
            View container = (View) containerHolder.value;
            ViewParent parent = container.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(container);
                ((ViewGroup) parent).setVisibility(View.GONE);
            }
            getAdInfo().callbacks.ifPresent(new ActionCallback(this, 1));
        }
    }

    @Override
    public final boolean isShow() {
        return containerHolder.value != null && ((View) containerHolder.value).isShown();
    }

    @Override
    public final void onDetach(ads.tasks.Ad ad) {
        show();
    }

    @Override
    public final void onAdLoaded(ads.tasks.Ad ad) {
        getAdInfo().callbacks.ifPresent(new ActionCallback(this, 2));
    }

    @Override
    public final void onAdClicked(ads.tasks.Ad ad) {
        getAdInfo().callbacks.ifPresent(new ActionCallback(this, 0));
    }

    @Override
    public final void onError(ads.tasks.Ad ad, AdErrorCode code) {
        getAdInfo().callbacks.ifPresent(new AdTask(1, this, code));
    }
}
