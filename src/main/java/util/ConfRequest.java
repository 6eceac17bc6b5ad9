package util;

/**
 * Told when a request for an ad's configuration or render failed.
 */
public interface ConfRequest {
    void onFail();
}
