/*
 * Adapts a SelfRenderAdApi to AdListenerBase. The constructor passes the activity and the
 * MapWrapper as received to AdEventReporter, along with this wrapper, and afterwards config,
 * tracker, loading, readiness, type and placement queries forward to that API; release and
 * getMisTouch are not supported.
 */
package ads.tasks;

import android.app.Activity;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

import ads.api.SelfRenderAdApi;
import ads.info.AdStateHolderG;
import ads.report.AdEventReporter;
import util.ValueHolder;

public final class SelfRenderAdWrapper implements AdListenerBase {

    public final SelfRenderAdApi selfRenderAdApi;
    public boolean hasMisTouch = false;

    public SelfRenderAdWrapper(Activity activity, MapWrapper size) {
        selfRenderAdApi = AdEventReporter.getInstance(activity).createSelfRenderAdApi(activity, size, this);
    }

    @Override
    public final AdStateHolderG getAdConfig() {
        return selfRenderAdApi.getAdConfig();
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

    @Override
    public boolean isReady() {
        return selfRenderAdApi.isReady();
    }

    @Override
    public AdType getAdType() {
        return selfRenderAdApi.getAdType();
    }

    @Override
    public String getPlacementId() {
        return selfRenderAdApi.getPlacementId();
    }

    @Override
    public ValueHolder getAdTracker() {
        return selfRenderAdApi.getAdTracker();
    }

    @Override
    public void loadAd() {
        selfRenderAdApi.loadAd();
    }
}
