/*
 * Callback with a single no-argument method for signalling that something failed, with no detail
 * passed.
 */
package app.ads.loader;

public interface FailureCallback {
   void onFailed();
}
