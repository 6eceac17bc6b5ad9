/*
 * Adapts a NativeIconAdApi to AdControlApi. The constructor gets the API from AdEventReporter for
 * the activity, handing this wrapper in, and afterwards show, close, loading, readiness, type and
 * placement queries all forward to that one API; release and getMisTouch are not supported.
 */
package ads.tasks;

import android.app.Activity;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

import ads.api.NativeIconAdApi;
import ads.report.AdEventReporter;

public final class NativeIconAdWrapper implements AdControlApi {

    public final NativeIconAdApi nativeIconAdApi;

    public NativeIconAdWrapper(Activity activity, MapWrapper wrapper) {
        nativeIconAdApi = AdEventReporter.getInstance(activity).createNativeIconAdApi(activity, wrapper, this);

    }

    @Override
    public void show() {
        nativeIconAdApi.show();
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
    public void close() {
        nativeIconAdApi.close();
    }

    @Override
    public boolean isReady() {
        return nativeIconAdApi.isReady();
    }

    @Override
    public AdType getAdType() {
        return nativeIconAdApi.getAdType();
    }

    @Override
    public String getPlacementId() {
        return nativeIconAdApi.getPlacementId();
    }

    @Override
    public boolean isShow() {
        return nativeIconAdApi.isShow();
    }

    @Override
    public void loadAd() {
        nativeIconAdApi.loadAd();
    }
}
