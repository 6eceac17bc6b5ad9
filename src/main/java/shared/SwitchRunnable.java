package shared;

import android.os.Handler;

import app.matrix.CodecException;

import callback.IdCallback;

import oaid.readers.HonorOaidChecker;
import oaid.readers.HuaweiOaidChecker;

/**
 * The worker step of the Honor (selector 4) and Huawei (selector 5) OAID checkers: reads the
 * advertising id through the maker's client, then answers the callback on the checker's
 * main-thread handler.
 */
public final class SwitchRunnable implements Runnable {
    public final int selector;
    public final Object owner;
    public final IdCallback callback;

    public SwitchRunnable(int selector, Object owner, IdCallback callback) {
        this.selector = selector;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        Handler handler = selector == 4 ? ((HonorOaidChecker) owner).handler : ((HuaweiOaidChecker) owner).handler;
        String oaid = null;
        Exception error = null;
        try {
            if (selector == 4) {
                com.hihonor.ads.identifier.AdvertisingIdClient.Info info =
                        com.hihonor.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(((HonorOaidChecker) owner).context);
                oaid = info == null ? null : info.id;
            } else {
                com.huawei.hms.ads.identifier.AdvertisingIdClient.Info info =
                        com.huawei.hms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(((HuaweiOaidChecker) owner).context);
                oaid = info == null ? null : info.getId();
            }
        } catch (Exception e) {
            error = e;
        }
        final String id = oaid;
        final Exception failure = error != null ? error
                : (id == null || id.isEmpty()) ? new CodecException("Advertising identifier info is null") : null;
        handler.post(() -> {
            if (failure != null) {
                callback.onFailure(failure);
            } else {
                callback.onSuccess(id);
            }
        });
    }
}
