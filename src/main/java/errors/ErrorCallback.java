package errors;

import java.lang.ref.WeakReference;

import ads.listener.AdListener;
import banner.BannerAdImpl2;
import banner.MiBannerListener;
import function.ResultConsumer;

/**
 * Tells the game's banner listener that the banner failed (kind 2: it could not be rendered), with
 * the SDK's code and message.
 */
public final class ErrorCallback implements ResultConsumer {
    public final int code;
    public final MiBannerListener listener;
    public final String message;
    public final int kind;

    public ErrorCallback(int code, MiBannerListener listener, String message, int kind) {
        this.code = code;
        this.listener = listener;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void accept(Object bannerListener) {
        BannerAdImpl2 banner = (BannerAdImpl2) ((WeakReference) listener.adRef).get();
        if (banner != null) {
            ((AdListener) bannerListener).onError(banner.ad, new AdErrorCode(code, message));
        }
    }
}
