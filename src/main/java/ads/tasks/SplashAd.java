package ads.tasks;

import android.app.Activity;

import ads.api.ApiReleasable;
import ads.info.AdStateHolderH;
import ads.report.AdEventReporter;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

/**
 * The game's splash ad: passes each call to the ApiReleasable that the platform's adapter makes
 * for it; release2 loads and shows the splash.
 */
public final class SplashAd implements Ad {
    public final ApiReleasable api;

    public SplashAd(Activity activity, MapWrapper config) {
        api = AdEventReporter.getInstance(activity).createSplashAdApi(activity, config, this);
    }

    public AdStateHolderH getAdInfo() {
        return api.getAdInfo();
    }

    public void release2() {
        api.release2();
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
