/*
 * Self-render splash ad that inflates its container once and fills it. bindContainer() inflates
 * native_splash_v1 into the loader holder on the first call only, and runs a second filler on
 * every call. setupContainer() picks the animation, CTA and background views out of a container
 * and applies a handler to each one found. setProgress() rewrites the jump text with the given
 * number.
 */
package ad.selfrender;

import android.app.Activity;
import android.widget.TextView;

import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.MapWrapper;
import util.ValueHolder;
import ads.tasks.SplashAd;

public final class SplashAdView extends SplashAdBase {

    /**
     * Caches the inflated container across bindContainer() calls; null means not yet inflated.
     */
    public final ValueHolder loader;

    public SplashAdView(Activity activity, MapWrapper mapWrapper, SplashAd splashAd) {
        super(activity, mapWrapper, splashAd);
        this.loader = new ValueHolder();
    }

    @Override
    public final void setupContainer(SelfRenderAdContainer selfRenderAdContainer) {
        ValueHolder animHolder = ValueHolder.of(selfRenderAdContainer.findViewById(R.id.native_splash_ad_anim)).map(new MultiActionHandler(5));
        MultiActionHandler multiActionHandler = new MultiActionHandler(6);
        animHolder.getClass();
        animHolder.ifPresent(multiActionHandler);
        ValueHolder ctaHolder = ValueHolder.of(selfRenderAdContainer.findViewById(R.id.native_splash_cta)).map(new MultiActionHandler(7));
        SplashViewFiller splashViewFiller = new SplashViewFiller(this, 0);
        ctaHolder.getClass();
        ctaHolder.ifPresent(splashViewFiller);
        ValueHolder bgHolder = ValueHolder.of(selfRenderAdContainer.findViewById(R.id.native_splash_bg)).map(new MultiActionHandler(8));
        SplashViewFiller splashViewFiller2 = new SplashViewFiller(this, 1);
        bgHolder.getClass();
        bgHolder.ifPresent(splashViewFiller2);
    }

    @Override
    public final void bindContainer() {
        ValueHolder valueHolder = this.loader;
        // SplashViewFiller kind 2 runs only on the inflating call, while kind 7 below runs on
        // every call, including repeats.
        if (valueHolder.value == null) {
            valueHolder.value = inflateContainer(R.layout.native_splash_v1);
            SplashViewFiller splashViewFiller = new SplashViewFiller(this, 2);
            valueHolder.getClass();
            valueHolder.ifPresent(splashViewFiller);
        }
        SplashViewFiller splashViewFiller2 = new SplashViewFiller(this, 7);
        valueHolder.getClass();
        valueHolder.ifPresent(splashViewFiller2);
    }

    @Override
    public final void setProgress(long j) {
        MultiActionHandler multiActionHandler = new MultiActionHandler(9);
        // MultiActionHandler kind 9 picks the jump view from the inherited container holder; if
        // none is found, nothing changes. For example, j = 3 formats R.string.jump with 3.
        Object jumpView = containerHolder.map(multiActionHandler).value;
        if (jumpView != null) {
            TextView textView = (TextView) jumpView;
            int jump = R.string.jump;
            Object[] formatArgs = {j};
            textView.setText(this.activity.getString(jump, formatArgs));
        }
    }
}
