/*
 * Requests the app's auth status by appending the conf sync manager's assets conf id to a base
 * URL. The reply is parsed as AuthStatusResponse and delivered to the given callback through a
 * ResultCallbackWrapper.
 */
package app.ads;

import callback.ResultCallbackWrapper;

import net.AuthCallback;
import net.AuthRequest;
import net.AuthStatusResponse;
import http.HttpClient;

import util.StringBuilderFactory;

public final class AuthStatusFetcher extends AuthRequest {
    @Override
    public final void request(String first, String second, AuthCallback authCallback) {
        // The setting obvavo.authstatus.url stands in for the platform's URL when given.
        String url = StringBuilderFactory.concat(System.getProperty("obvavo.authstatus.url", "https://gway.game-platform.example/motion/v1/app_pkg/auth_status/"), AdConfUtil.getConfSyncManager().obtainAssetsConfId());
        HttpClient.getInstance().request(url, AuthStatusResponse.class, new ResultCallbackWrapper(authCallback, 2));
    }
}
