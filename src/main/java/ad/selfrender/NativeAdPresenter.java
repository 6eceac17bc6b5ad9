package ad.selfrender;

import android.app.Activity;

import ads.api.NativeAdApi;
import ads.info.AdLayoutState;
import ads.tasks.NativeAdWrapper;
import com.obvavo.core.tool.MapWrapper;
import util.ValueHolder;

/**
 * Self-render native ad: shows the loaded feed ad in the activity's native express container
 * (ad container 2). Events go to the listener in AdLayoutState.callbacks. As the callers name
 * them, close() shows the ad and show() takes it down.
 */
public abstract class NativeAdPresenter extends ContainerAdPresenter implements NativeAdApi {

    public NativeAdPresenter(Activity activity, MapWrapper wrapper, NativeAdWrapper adLoader) {
        super(activity, wrapper, new AdLayoutState(), adLoader, 1, 2, 2, 0);
    }

    @Override
    public final AdLayoutState getAdInfo() {
        return (AdLayoutState) dispatcher;
    }

    @Override
    public final ValueHolder callbacks() {
        return getAdInfo().callbacks;
    }
}
