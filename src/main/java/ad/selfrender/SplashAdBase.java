package ad.selfrender;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import ads.api.ApiReleasable;
import ads.info.AdStateHolderH;
import ads.tasks.Ad;
import ads.tasks.SplashAd;
import com.obvavo.core.tool.MapWrapper;
import errors.AdErrorCode;
import util.ValueHolder;

/**
 * Self-render splash: release2() lays a full-screen frame over the activity's content and shows
 * the loaded feed ad in it with a countdown (NativeSplashHandler). Events go to the listener in
 * AdStateHolderH.callbacks through AdEventHandler.
 */
public abstract class SplashAdBase extends BaseSelfRenderAd implements ApiReleasable {

    /**
     * The full-screen frame the splash is shown in, while it is shown.
     */
    public final ValueHolder splashHolder = new ValueHolder();

    public SplashAdBase(Activity activity, MapWrapper wrapper, SplashAd splashAd) {
        super(activity, wrapper, new AdStateHolderH(), splashAd);
    }

    /**
     * Shows the seconds left on the skip view.
     */
    public abstract void setProgress(long seconds);

    @Override
    public final AdStateHolderH getAdInfo() {
        return (AdStateHolderH) dispatcher;
    }

    @Override
    public final void loadAd() {
        adLoader.loadAd();
    }

    @Override
    public final void release2() {
        if (!isReady()) {
            getAdInfo().callbacks.ifPresent(new AdEventHandler(this, 3));
            return;
        }
        if (splashHolder.value == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content == null) {
                new AdEventHandler(this, 4).run();
                return;
            }
            FrameLayout frame = new FrameLayout(activity);
            content.addView(frame, new FrameLayout.LayoutParams(-1, -1));
            splashHolder.value = frame;
        }
        adLoader.getAdTracker().map(new MultiActionHandler(2)).ifPresent(new AdEventHandler(this, 5));
    }

    @Override
    public final void onDetach(Ad ad) {
        FrameLayout frame = (FrameLayout) splashHolder.value;
        if (frame != null) {
            splashHolder.value = null;
            frame.removeAllViews();
            ViewParent parent = frame.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(frame);
            }
            getAdInfo().callbacks.ifPresent(new AdEventHandler(this, 1));
        }
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        getAdInfo().callbacks.ifPresent(new AdEventHandler(this, 2));
    }

    @Override
    public final void onAdClicked(Ad ad) {
        getAdInfo().callbacks.ifPresent(new AdEventHandler(this, 0));
    }

    @Override
    public final void onError(Ad ad, AdErrorCode code) {
        getAdInfo().callbacks.ifPresent(new AdTask(13, this, code));
    }
}
