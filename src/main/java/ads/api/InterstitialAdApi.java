/*
 * Extends InterstitialAd2 with an isShow query and AdStateHolderC state access.
 */
package ads.api;

import ads.info.AdStateHolderC;
import ads.tasks.InterstitialAd2;

public interface InterstitialAdApi extends InterstitialAd2 {
    boolean isShow();

    AdStateHolderC getAdInfo();
}
