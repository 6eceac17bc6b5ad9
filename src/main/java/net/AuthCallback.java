package net;

/** Hears the app's auth status, or why it could not be fetched. */
public interface AuthCallback {
    void onResult(AuthStatusResponse response);

    void onFailed(String message);
}
