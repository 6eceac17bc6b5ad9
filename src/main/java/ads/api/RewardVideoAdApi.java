/*
 * Narrows InterstitialAd2 so getAdInfo returns AdStateHolderF reward video state.
 */
package ads.api;

import ads.info.AdStateHolderF;
import ads.tasks.InterstitialAd2;

public interface RewardVideoAdApi extends InterstitialAd2 {

    AdStateHolderF getAdInfo();
}
