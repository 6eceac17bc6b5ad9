package ad.selfrender;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.api.BaseAdApi;
import ads.info.AdStateHolderA;
import ads.tasks.Ad;
import app.ads.feed.FeedAdController;
import com.obvavo.ads.BannerAd;
import com.obvavo.ads.MediaView;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.MapWrapper;
import errors.AdErrorCode;
import java.util.ArrayList;
import java.util.List;
import util.ValueHolder;

/**
 * Self-render banner: once the feed ad is loaded, the container a subclass binds is placed into the
 * BannerAd view and the ad is bound to it; show() takes it down (the callers' naming). Events go to
 * the banner listener in AdStateHolderA.callbacks.
 */
public abstract class BannerAdBase extends BaseSelfRenderAd implements BaseAdApi {

    public BannerAdBase(Activity activity, MapWrapper wrapper, BannerAd bannerAd) {
        super(activity, wrapper, new AdStateHolderA(), bannerAd);
    }

    @Override
    public final AdStateHolderA getAdInfo() {
        return (AdStateHolderA) dispatcher;
    }

    @Override
    public final void loadAd() {
        adLoader.loadAd();
    }

    /**
     * Places the loaded ad into the BannerAd view.
     */
    private void display() {
        ValueHolder callbacks = getAdInfo().callbacks;
        Object controller = adLoader.getAdTracker().map(new MultiActionHandler(2)).value;
        if (!isReady() || controller == null) {
            callbacks.ifPresent(new AdTask(0, this, AdErrorCode.NOT_READY));
            return;
        }
        bindContainer();
        SelfRenderAdContainer container = (SelfRenderAdContainer) containerHolder.value;
        if (container == null) {
            callbacks.ifPresent(new AdTask(0, this, AdErrorCode.NO_AD_VIEW));
            return;
        }
        new ViewFilter(4).apply(container);
        ((BannerAd) ad).addView(container, new FrameLayout.LayoutParams(-1, -2));
        List<View> clickViews = new ArrayList<>();
        clickViews.add(container);
        TextView cta = (TextView) container.findViewById(R.id.native_cta);
        if (cta != null) {
            startAnimation(cta);
            new ExpressTextListener(this, controller, 1).accept(cta);
            clickViews.add(cta);
        }
        ValueHolder.of(container.findViewById(R.id.native_title)).map(new ViewFilter(10)).ifPresent(new TextSetter(controller, 3));
        ValueHolder.of(container.findViewById(R.id.native_desc)).map(new ViewFilter(12)).ifPresent(new TextSetter(controller, 2));
        View close = container.findViewById(R.id.native_close);
        ((FeedAdController) controller).show(activity, close, null,
                (MediaView) container.findViewById(R.id.native_content),
                (MediaView) container.findViewById(R.id.native_hint), container, clickViews);
        setupContainer(container);
    }

    @Override
    public final void show() {
        onDetach(ad);
    }

    @Override
    public final void onDetach(Ad ad) {
        View container = (View) containerHolder.value;
        ViewParent parent = container != null ? container.getParent() : null;
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(container);
            getAdInfo().callbacks.ifPresent(new ActionCallback(this, 3));
        }
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        getAdInfo().callbacks.ifPresent(new ActionCallback(this, 2));
        display();
    }

    @Override
    public final void onAdClicked(Ad ad) {
        getAdInfo().callbacks.ifPresent(new ActionCallback(this, 0));
    }

    @Override
    public final void onError(Ad ad, AdErrorCode code) {
        getAdInfo().callbacks.ifPresent(new AdTask(0, this, code));
    }
}
