/*
 * Adds error, presentation and close callbacks to the base ad listener.
 */
package ads.listener;

import errors.AdErrorCode;
import ads.tasks.Ad;

public interface AdEventListener extends AdListener {
	void onAdError(Ad ad, AdErrorCode adErrorCode);

	void onAdPresented(Ad ad);

	void onAdClosed(Ad ad);
}
