/*
 * Turns the asynchronous service binding callback into a blocking call: onServiceConnected puts
 * the binder into a queue and awaitBinder takes it, waiting until one arrives.
 */
package com.miui.zeus.mimo.sdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class BlockingServiceConnection implements ServiceConnection {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the first awaitBinder; any later call throws IllegalStateException.
     */
    public boolean bound = false;

    private final BlockingQueue<IBinder> q = new LinkedBlockingQueue<>();

    /**
     * Blocks until the service is connected; may only be called once.
     */
    public IBinder awaitBinder() throws InterruptedException {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2817, new Class[0],
                IBinder.class);
        if (bound) {
            throw new IllegalStateException();
        }
        bound = true;
        // take waits until a binder is queued, so this must not run on the thread that delivers
        // onServiceConnected, or it waits forever.
        return q.take();
    }

    @Override
    public void onServiceConnected(ComponentName className,
                                   IBinder service) {
        PatchProxy.proxy(new Object[]{className, service}, this, changeQuickRedirect, false, 2816,
                new Class[]{ComponentName.class, IBinder.class}, void.class);
        try {
            // The queue is unbounded, so put does not wait; each connection adds one binder.
            q.put(service);
        } catch (InterruptedException e) {
        }
    }

    /**
     * Disconnection queues nothing, so a thread already waiting in awaitBinder keeps waiting.
     */
    @Override
    public void onServiceDisconnected(ComponentName className) {
    }
}
