/*
 * Native ad that uses the native_v40 layout unchanged: the constructor inflates it once,
 * bindContainer stores it when inflation produced a container, and setupContainer leaves it as is.
 */
package ad.selfrender;

import android.app.Activity;

import ads.tasks.NativeAdWrapper;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.MapWrapper;

public final class NativeSimpleAd extends NativeAdPresenter {

    public final SelfRenderAdContainer adContainer;

    public NativeSimpleAd(Activity activity, MapWrapper wrapper, NativeAdWrapper adLoader) {
        super(activity, wrapper, adLoader);
        this.adContainer = inflateContainer(R.layout.native_v40);
    }

    @Override
    public final void setupContainer(SelfRenderAdContainer container) {
    }

    @Override
    public final void bindContainer() {
        if (adContainer != null) {
            containerHolder.value = adContainer;
        }
    }
}
