package ad.selfrender;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import ads.tasks.Ad;
import ads.tasks.AdStateObserver;
import app.ads.loader.AdContainerHelper;
import com.obvavo.core.tool.MapWrapper;
import errors.AdErrorCode;
import util.ValueHolder;

/**
 * A self-render ad shown in one of the activity's ad containers: the show and take-down steps of
 * NativeAdPresenter and NativeVideoAdPresenter, which differ only in the AdTask kinds, the
 * container and the AdBinder kind. As the callers name them, close() shows the ad and show()
 * takes it down.
 */
public abstract class ContainerAdPresenter extends BaseSelfRenderAd {

    /**
     * The frame the ad container is attached to.
     */
    public final ValueHolder frameHolder = new ValueHolder();

    private final int errorKind;
    private final int containerNumber;
    private final int attachKind;
    private final int binderKind;

    public ContainerAdPresenter(Activity activity, MapWrapper wrapper, AdStateObserver dispatcher, Ad adLoader,
                                int errorKind, int containerNumber, int attachKind, int binderKind) {
        super(activity, wrapper, dispatcher, adLoader);
        this.errorKind = errorKind;
        this.containerNumber = containerNumber;
        this.attachKind = attachKind;
        this.binderKind = binderKind;
    }

    /**
     * The holder of the listener in the ad's state.
     */
    public abstract ValueHolder callbacks();

    public final void loadAd() {
        adLoader.loadAd();
    }

    public final void close() {
        ValueHolder callbacks = callbacks();
        Object controller = adLoader.getAdTracker().map(new MultiActionHandler(2)).value;
        if (!isReady() || controller == null) {
            callbacks.ifPresent(new AdTask(errorKind, this, AdErrorCode.NOT_READY));
            return;
        }
        if (isShow()) {
            callbacks.ifPresent(new AdTask(errorKind, this, AdErrorCode.ALREADY_SHOWING));
            return;
        }
        frameHolder.value = AdContainerHelper.getAdContainer(activity, containerNumber);
        if (frameHolder.value == null) {
            callbacks.ifPresent(new AdTask(errorKind, this, AdErrorCode.NO_CONTAINER));
            return;
        }
        bindContainer();
        if (containerHolder.value == null) {
            callbacks.ifPresent(new AdTask(errorKind, this, AdErrorCode.NO_AD_VIEW));
            return;
        }
        FrameLayout frame = (FrameLayout) frameHolder.value;
        // The attach AdTask sizes and attaches the container, the AdBinder binds the ad to it.
        containerHolder.map(new AdTask(attachKind, this, frame)).ifPresent(new AdBinder(this, controller, frame, binderKind));
    }

    public final void show() {
        if (isShow()) {
            View container = (View) containerHolder.value;
            ViewParent parent = container.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(container);
                ((ViewGroup) parent).setVisibility(View.GONE);
            }
            callbacks().ifPresent(new ActionCallback(this, 1));
        }
    }

    public final boolean isShow() {
        return containerHolder.value != null && ((View) containerHolder.value).isShown();
    }

    @Override
    public final void onDetach(ads.tasks.Ad ad) {
        show();
    }

    @Override
    public final void onAdLoaded(ads.tasks.Ad ad) {
        callbacks().ifPresent(new ActionCallback(this, 2));
    }

    @Override
    public final void onAdClicked(ads.tasks.Ad ad) {
        callbacks().ifPresent(new ActionCallback(this, 0));
    }

    @Override
    public final void onError(ads.tasks.Ad ad, AdErrorCode code) {
        callbacks().ifPresent(new AdTask(errorKind, this, code));
    }
}
