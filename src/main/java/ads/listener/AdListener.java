/*
 * Defines the load, click and error callbacks that the other listener interfaces extend.
 */
package ads.listener;

import errors.AdErrorCode;
import ads.tasks.Ad;

public interface AdListener {
	void onAdLoaded(Ad ad);

	void onAdClicked(Ad ad);

	void onError(Ad ad, AdErrorCode errorCode);
}
