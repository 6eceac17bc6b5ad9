/*
 * Callback contract with two outcomes, closed or failed, neither taking arguments.
 */
package app.ads.loader;

public interface AdCloseFailCallback {
    void onClosed();

    void onFailed();
}
