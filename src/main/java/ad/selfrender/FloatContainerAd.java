/*
 * Floating-icon ad that owns one FloatContainer in floatHolder and an AdStateHolderB as its
 * dispatcher. If the ad is not ready, show reports NOT_READY; if the icon is already visible, it
 * reports ALREADY_SHOWN. Both go through FloatIconHandler. Otherwise show maps the loader's
 * tracker to a usable FeedAdController and hands it on to attach the icon. hide detaches the view
 * from its parent, and loaded or error events are forwarded to the dispatcher's callbacks.
 */
package ad.selfrender;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import ads.api.BannerAdApi;
import ads.info.AdStateHolderB;
import ads.tasks.Ad;
import ads.tasks.FloatIconAd;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.core.view.FloatContainer;
import errors.AdErrorCode;
import util.MainThread;
import util.ValueHolder;

/**
 * 浮标广告
 */
public abstract class FloatContainerAd extends BaseSelfRenderAd implements BannerAdApi {

    public final ValueHolder floatHolder = new ValueHolder();
    public final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);

    public FloatContainerAd(Activity activity, MapWrapper wrapper, FloatIconAd floatIconAd) {
        super(activity, wrapper, new AdStateHolderB(), floatIconAd);

        FloatContainer container = new FloatContainer(activity);
        floatHolder.value = container;
    }

    @Override
    public final AdStateHolderB getAdInfo() {
        return (AdStateHolderB) dispatcher;
    }

    @Override
    public final void hide() {
        Object data = floatHolder.value;
        if (data != null) {
            View view = (FloatContainer) data;
            view.setVisibility(View.GONE);
            ViewParent parent = view.getParent();
            // The parent check covers a detached view too, so hide can be called repeatedly, as
            // onDetach does.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    @Override
    public final void show() {
        if (!isReady()) {
            FloatIconHandler listener = new FloatIconHandler(this, 0);
            ((AdStateHolderB) this.dispatcher).callbacks.ifPresent(listener);
        } else {
            boolean adShowing = this.isShow();
            if (adShowing) {
                FloatIconHandler listener = new FloatIconHandler(this, 1);
                ((AdStateHolderB) this.dispatcher).callbacks.ifPresent(listener);
            } else {
                // Step 2 yields null when the ad is not ready or the feed controller is exhausted,
                // so step 3 reports NOT_READY and only a live controller reaches step 4.
                ValueHolder adHolder = adLoader.getAdTracker().map(new FloatIconHandler(this, 2));
                adHolder.onAbsent(new FloatIconHandler(this, 3));
                adHolder.onPresent(new FloatIconHandler(this, 4));
            }
        }
    }

    @Override
    public final boolean isShow() {
        // isShown also needs every ancestor visible and attached, so a hidden or removed icon
        // counts as not showing.
        return floatHolder.isPresent() && ((FloatContainer) floatHolder.get()).isShown();
    }

    @Override
    public final void onDetach(Ad ad) {
        hide();
    }

    @Override
    public final void loadAd() {
        adLoader.loadAd();
    }

    @Override
    public final void onAdClicked(Ad loader) {
        // DeferredAdStep 7 runs one second after the click, while FloatIconHandler 7 leaves the
        // listener untouched.
        MainThread.postDelayed(new DeferredAdStep(this, 7), 1000L);
        ((AdStateHolderB) dispatcher).callbacks.ifPresent(new FloatIconHandler(this, 7));
    }

    @Override
    public final void onAdLoaded(Ad loader) {
        ((AdStateHolderB) dispatcher).callbacks.ifPresent(new FloatIconHandler(this, 10));
    }

    @Override
    public final void onError(Ad loader, AdErrorCode code) {
        ((AdStateHolderB) dispatcher).callbacks.ifPresent(new AdTask(9, this, code));
    }

}
