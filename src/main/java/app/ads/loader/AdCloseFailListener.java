/*
 * Same two-outcome contract as AdCloseFailCallback: the ad was closed, or it failed.
 */
package app.ads.loader;

public interface AdCloseFailListener {
    void onClosed();

    void onFailed();
}
