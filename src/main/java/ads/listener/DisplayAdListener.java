/*
 * Extends the base ad listener with dismissal, display and release-success callbacks.
 */
package ads.listener;

import ads.tasks.Ad;

public interface DisplayAdListener extends AdListener {
	void onDismissed(Ad ad);

	void onDisplayed(Ad ad);

	void onReleaseSucceeded(Ad ad);
}
