/*
 * Narrows FloatAd so getAdInfo returns the banner-specific AdStateHolderB state.
 */
package ads.api;

import ads.info.AdStateHolderB;
import ads.tasks.FloatAd;

public interface BannerAdApi extends FloatAd {

    AdStateHolderB getAdInfo();
}
