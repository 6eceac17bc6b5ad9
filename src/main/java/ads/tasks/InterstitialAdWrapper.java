package ads.tasks;

import android.app.Activity;

import ads.api.InterstitialAdApi;
import ads.info.AdStateHolderC;
import ads.report.AdEventReporter;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

/**
 * The game's interstitial ad: passes each call to the InterstitialAdApi that the platform's adapter
 * makes for it; hide() puts it on screen (the callers' naming).
 */
public final class InterstitialAdWrapper implements InterstitialAd2 {
    public final InterstitialAdApi api;

    public InterstitialAdWrapper(Activity activity, MapWrapper config) {
        // This wrapper goes to the factory before api is set: nothing there may call back into it.
        api = AdEventReporter.getInstance(activity).createInterstitialAdApi(activity, config, this);
    }

    public AdStateHolderC getAdInfo() {
        return api.getAdInfo();
    }

    @Override
    public void hide() {
        api.hide();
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
