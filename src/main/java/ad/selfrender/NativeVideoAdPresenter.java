package ad.selfrender;

import android.app.Activity;

import ads.api.NativeIconAdApi;
import ads.info.AdLayoutStateB;
import ads.tasks.NativeIconAdWrapper;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.MapWrapper;
import util.ValueHolder;

/**
 * Self-render native icon ad (icon, media, texts; a video plays in the media view): shows the
 * loaded feed ad in the activity's general ad container on layout native_icon_v1. Events go to
 * the listener in AdLayoutStateB.callbacks. As the callers name them, close() shows the ad and
 * show() takes it down.
 */
public final class NativeVideoAdPresenter extends ContainerAdPresenter implements NativeIconAdApi {

    public NativeVideoAdPresenter(Activity activity, MapWrapper wrapper, NativeIconAdWrapper adLoader) {
        super(activity, wrapper, new AdLayoutStateB(), adLoader, 5, 1, 6, 1);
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
    public final ValueHolder callbacks() {
        return getAdInfo().callbacks;
    }
}
