/*
 * Extends the base ad listener with dismissal and display callbacks.
 */
package ads.listener;

import ads.tasks.Ad;

public interface ExtendedAdListener extends AdListener {
	void onAdDismissed(Ad ad);

	void onDisplayed(Ad ad);
}
