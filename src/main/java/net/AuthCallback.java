package net;

import callback.ResultCallback;

/** Hears the app's auth status (onSuccess), or why it could not be fetched (onFailed). */
public interface AuthCallback extends ResultCallback<AuthStatusResponse> {
}
