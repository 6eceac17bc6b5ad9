/*
 * Adapts a NativeAdApi to AdControlApi. The constructor gets the API from AdEventReporter for the
 * activity, handing this wrapper in, and afterwards show, close, loading, readiness, type and
 * placement queries all forward to that one API; release and getMisTouch are not supported.
 */
package ads.tasks;

import android.app.Activity;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

import ads.api.NativeAdApi;
import ads.info.AdLayoutState;
import ads.report.AdEventReporter;

public final class NativeAdWrapper implements AdControlApi {

    public final NativeAdApi adApi;

    public NativeAdWrapper(Activity activity, MapWrapper wrapper) {
        adApi = AdEventReporter.getInstance(activity).createNativeAdApi(activity, wrapper, this);
    }

    @Override
    public void show() {
        adApi.show();
    }

    public AdLayoutState getAdInfo() {
        return adApi.getAdInfo();
    }

    @Override
    public void release() {
        // 本广告不支持。
        throw null;
    }

    @Override
    public void close() {
        adApi.close();
    }

    @Override
    public boolean isReady() {
        return adApi.isReady();
    }

    @Override
    public boolean getMisTouch() {
        // 本广告不支持。
        throw null;
    }

    @Override
    public AdType getAdType() {
        return adApi.getAdType();
    }

    @Override
    public String getPlacementId() {
        return adApi.getPlacementId();
    }

    @Override
    public boolean isShow() {
        return adApi.isShow();
    }

    @Override
    public void loadAd() {
        adApi.loadAd();
    }
}
