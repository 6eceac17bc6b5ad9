/*
 * Adapts a RewardVideoAdApi to InterstitialAd2. The constructor gets the API from AdEventReporter,
 * handing this wrapper in, and hide, loading, readiness, type and placement queries forward to it;
 * release and getMisTouch are not supported.
 */
package ads.tasks;

import android.app.Activity;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

import ads.api.RewardVideoAdApi;
import ads.report.AdEventReporter;

public final class RewardVideoAdWrapper implements InterstitialAd2 {

    public final RewardVideoAdApi rewardVideoAdApi;

    public RewardVideoAdWrapper(Activity activity, MapWrapper mapWrapper) {
        rewardVideoAdApi = AdEventReporter.getInstance(activity).createRewardVideoAdApi(activity, mapWrapper, this);
    }

    @Override
    public void hide() {
        rewardVideoAdApi.hide();
    }

    @Override
    public boolean isReady() {
        return rewardVideoAdApi.isReady();
    }

    @Override
    public AdType getAdType() {
        return rewardVideoAdApi.getAdType();
    }

    @Override
    public String getPlacementId() {
        return rewardVideoAdApi.getPlacementId();
    }

    @Override
    public void loadAd() {
        rewardVideoAdApi.loadAd();
    }

    @Override
    public void release() {
        // 本广告不支持。
        throw null;
    }

    @Override
    public boolean getMisTouch() {
        // 本广告不支持。
        throw null;
    }

}
