/*
 * Holds the shared state of a self-rendered ad. It wraps a SelfRenderAdWrapper loader built from
 * the activity and config map, and registers itself as both the normal and the video callback of
 * that loader, so loader events reach its AdListener methods. Readiness, placement id and the
 * mis-touch flag come straight from the loader. Subclasses fill containerHolder in bindContainer,
 * adjust the view in setupContainer and can pulse a view with startAnimation.
 */
package ad.selfrender;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import ads.info.AdStateHolderG;
import ads.listener.AdListener;
import ads.tasks.Ad;
import ads.tasks.AdStateObserver;
import ads.tasks.SelfRenderAdWrapper;
import com.obvavo.ads.AdType;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.MapWrapper;
import util.ValueHolder;

/**
 * 1. 包装 [loader]
 * 2. [success] [error]回调
 */
public abstract class BaseSelfRenderAd implements Ad, AdListener {
    /**
     * Stays empty until a subclass's bindContainer stores its SelfRenderAdContainer; show steps
     * read it only after calling bindContainer.
     */
    public final ValueHolder containerHolder = new ValueHolder();
    public final Activity activity;
    public final MapWrapper wrapper;
    public final AdStateObserver dispatcher;
    public final Ad ad;
    public final SelfRenderAdWrapper adLoader;
    public final AnimatorSet animatorSet;

    public BaseSelfRenderAd(Activity activity, MapWrapper wrapper, AdStateObserver dispatcher, Ad ad) {
        this.activity = activity;
        this.wrapper = wrapper;
        this.dispatcher = dispatcher;
        this.ad = ad;

        this.adLoader = new SelfRenderAdWrapper(activity, wrapper);

        AdStateHolderG callbacks = this.adLoader.getAdConfig();
        // Must come after adLoader is built; both callback slots point back at this object, so
        // load, click and error events land in the subclass's AdListener overrides.
        callbacks.callbacks.value = this;
        callbacks.videoCallbacks.value = this;

        // 循环缩放动画
        AnimatorSet animatorSet = new AnimatorSet();
        // The null target is replaced in startAnimation; each axis grows to 1.2 and back within
        // the 1500 ms set duration, repeating without end.
        ValueAnimator animatorX = ObjectAnimator.ofFloat(null, "scaleX", 1.0f, 1.2f, 1f);
        ValueAnimator animatorY = ObjectAnimator.ofFloat(null, "scaleY", 1.0f, 1.2f, 1f);
        animatorX.setRepeatCount(ValueAnimator.INFINITE);
        animatorY.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.setDuration(1500);
        animatorSet.play(animatorX).with(animatorY);
        this.animatorSet = animatorSet;
    }

    @Override
    public final boolean isReady() {
        return adLoader.isReady();
    }

    @Override
    public void release() {
    }

    @Override
    public final AdType getAdType() {
        // Falls back to NATIVE_INTERS_AD when the config map has no "adType" entry.
        return wrapper.opt("adType", AdType.NATIVE_INTERS_AD);
    }

    @Override
    public final boolean getMisTouch() {
        return adLoader.hasMisTouch;
    }

    @Override
    public final String getPlacementId() {
        return adLoader.getPlacementId();
    }

    public void startAnimation(View view) {
        if (animatorSet != null) {
            animatorSet.setTarget(view);
            animatorSet.start();
        }
    }

    public final SelfRenderAdContainer inflateContainer(int layoutRes) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(layoutRes, null);
        // The inflated root is mapped through TypeCaster 14, and the holder's resulting value is
        // cast to the container type.
        Object container = ValueHolder.of(view)
                .map(new TypeCaster(14)).value;
        return (SelfRenderAdContainer) container;
    }

    public abstract void onDetach(Ad ad);

    public abstract void setupContainer(SelfRenderAdContainer container);

    public abstract void bindContainer();

}
