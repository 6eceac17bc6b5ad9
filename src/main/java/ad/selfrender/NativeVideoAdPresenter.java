package ad.selfrender;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import ads.api.NativeIconAdApi;
import ads.info.AdLayoutStateB;
import ads.tasks.NativeIconAdWrapper;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import app.ads.loader.AdContainerHelper;
import com.obvavo.core.tool.MapWrapper;
import errors.AdErrorCode;
import util.ValueHolder;

/**
 * Self-render native icon ad (icon, media, texts; a video plays in the media view): shows the
 * loaded feed ad in the activity's general ad container on layout native_icon_v1. Events go to
 * the listener in AdLayoutStateB.callbacks. As the callers name them, close() shows the ad and
 * show() takes it down.
 */
public final class NativeVideoAdPresenter extends BaseSelfRenderAd implements NativeIconAdApi {

    /**
     * The frame the ad container is attached to.
     */
    public final ValueHolder frameHolder = new ValueHolder();

    public NativeVideoAdPresenter(Activity activity, MapWrapper wrapper, NativeIconAdWrapper adLoader) {
        super(activity, wrapper, new AdLayoutStateB(), adLoader);
    }

    @Override
    public final void setupContainer(SelfRenderAdContainer container) {
    }

    @Override
    public final void bindContainer() {
        if (containerHolder.value == null) {
            containerHolder.value = inflateContainer(R.layout.native_icon_v1);
        }
    }

    @Override
    public final AdLayoutStateB getAdInfo() {
        return (AdLayoutStateB) dispatcher;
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
            callbacks.ifPresent(new AdTask(5, this, AdErrorCode.NOT_READY));
            return;
        }
        if (isShow()) {
            callbacks.ifPresent(new AdTask(5, this, AdErrorCode.ALREADY_SHOWING));
            return;
        }
        frameHolder.value = AdContainerHelper.getAdContainer(activity, 1);
        if (frameHolder.value == null) {
            callbacks.ifPresent(new AdTask(5, this, AdErrorCode.NO_CONTAINER));
            return;
        }
        bindContainer();
        if (containerHolder.value == null) {
            callbacks.ifPresent(new AdTask(5, this, AdErrorCode.NO_AD_VIEW));
            return;
        }
        FrameLayout frame = (FrameLayout) frameHolder.value;
        // AdTask 6 sizes and attaches the container, AdBinder 1 binds the ad to it.
        containerHolder.map(new AdTask(6, this, frame)).ifPresent(new AdBinder(this, controller, frame, 1));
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
        getAdInfo().callbacks.ifPresent(new AdTask(5, this, code));
    }
}
