package ads.tasks;

import com.obvavo.ads.ObvavoAds;

/**
 * Holds the ad layer's facade for the callers that reach it from here.
 */
public final class ObvavoAdsHolder {
    private ObvavoAdsHolder() {
    }

    public static ObvavoAds getInstance() {
        return ObvavoAds.getInstance();
    }
}
