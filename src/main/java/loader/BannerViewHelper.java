package loader;

import android.app.Activity;
import android.view.View;

import app.ads.loader.AdContainerHelper;

/**
 * The banner area of the game's screen.
 */
public final class BannerViewHelper {
    private BannerViewHelper() {
    }

    /**
     * The activity's banner container, made when missing; null without a content view.
     */
    public static View createBannerView(Activity activity) {
        return AdContainerHelper.getBannerContainer(activity);
    }
}
