/*
 * Checks whether an Honor advertising-id provider is available and, if so, starts the id lookup
 * off the calling thread. visit gives this checker and the callback to a SwitchRunnable with mode
 * 4, run on a new single-thread executor.
 */
package oaid.readers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.matrix.BitVisitor;

import com.hihonor.ads.identifier.AdvertisingIdClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callback.IdCallback;

import shared.SwitchRunnable;

public final class HonorOaidChecker implements BitVisitor {
    public final Context context;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public HonorOaidChecker(Context context) {
        this.context = context;
    }

    @Override
    public final boolean hasNext() {
        Context ctx = this.context;
        if (ctx == null) {
            // Without a context the provider is reported unavailable, and visit does nothing
            // either.
            return false;
        }
        return AdvertisingIdClient.isAdvertisingIdAvailable(ctx);
    }

    @Override
    public final void visit(IdCallback callback) {
        if (context != null) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            // Calling shutdown after execute lets the queued task finish and then ends the
            // executor's thread; no further tasks can be submitted to it.
            executor.execute(new SwitchRunnable(4, this, callback));
            executor.shutdown();
        }
    }
}
