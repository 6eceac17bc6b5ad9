package ads.tasks;

import android.app.Activity;

import ads.api.BannerAdApi;
import ads.info.AdStateHolderB;
import ads.report.AdEventReporter;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

/**
 * The game's float icon ad: passes each call to the BannerAdApi that the platform's adapter makes
 * for it.
 */
public final class FloatIconAd implements FloatAd {
    public final BannerAdApi api;

    public FloatIconAd(Activity activity, MapWrapper config) {
        // This wrapper goes to the factory before api is set: nothing there may call back into it.
        api = AdEventReporter.getInstance(activity).createFloatIconAdApi(activity, config, this);
    }

    public AdStateHolderB getAdInfo() {
        return api.getAdInfo();
    }

    /** Takes the icon down (the callers' naming: loadAdLoop shows it with hide()). */
    @Override
    public void show() {
        api.hide();
    }

    /** Puts the icon on screen. */
    @Override
    public void hide() {
        api.show();
    }

    @Override
    public boolean isShow() {
        return api.isShow();
    }

    @Override
    public void loadAd() {
        api.loadAd();
    }

    @Override
    public void release() {
        api.release();
    }

    @Override
    public boolean isReady() {
        return api.isReady();
    }

    @Override
    public boolean getMisTouch() {
        return api.getMisTouch();
    }

    @Override
    public AdType getAdType() {
        return api.getAdType();
    }

    @Override
    public String getPlacementId() {
        return api.getPlacementId();
    }
}
