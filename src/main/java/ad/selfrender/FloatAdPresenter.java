package ad.selfrender;

import android.app.Activity;

import ads.tasks.FloatIconAd;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.MapWrapper;

/**
 * The self-render float icon on layout self_render_float_v1.
 */
public final class FloatAdPresenter extends FloatContainerAd {

    public FloatAdPresenter(Activity activity, MapWrapper wrapper, FloatIconAd floatIconAd) {
        super(activity, wrapper, floatIconAd);
    }

    @Override
    public final void setupContainer(SelfRenderAdContainer container) {
    }

    @Override
    public final void bindContainer() {
        if (containerHolder.value == null) {
            containerHolder.value = inflateContainer(R.layout.self_render_float_v1);
        }
    }
}
