package app.ads;

import callback.ResultCallbackWrapper;

import net.AuthCallback;
import net.AuthRequest;
import net.AuthStatusResponse;
import net.HttpClient;

import util.StringBuilderFactory;

public final class AuthStatusFetcher extends AuthRequest {
    @Override
    public final void request(String first, String second, AuthCallback authCallback) {
        String url = StringBuilderFactory.concat("https://gway.game-platform.example/motion/v1/app_pkg/auth_status/", AdConfUtil.getConfSyncManager().obtainAssetsConfId());
        HttpClient.getInstance().request(url, AuthStatusResponse.class, new ResultCallbackWrapper(authCallback, 2));
    }
}
