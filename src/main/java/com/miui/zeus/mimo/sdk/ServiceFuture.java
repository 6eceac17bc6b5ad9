/*
 * Blocks a background thread until a bound Android service has been turned into a result. The
 * caller runs bindWithTimeout, which either reuses a proxy from a static cache keyed by the
 * interface class or binds with this object as the ServiceConnection and waits on the FutureTask.
 * onServiceConnected moves work to a worker thread. There it resolves the binder into a proxy by
 * reflection, lets the subclass convert it, completes the future with set and unbinds. The future
 * is never run as a task, and set only completes it once, so an instance delivers one outcome.
 */
package com.miui.zeus.mimo.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2;
import mimo_1011.crypto.XorCodec;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class ServiceFuture<T, S extends IInterface> extends FutureTask<T> implements ServiceConnection {
    private static final String TAG = XorCodec.decodeXor(new byte[]{}, "");
    /**
     * Shared by all instances. Entries are added only when caching is enabled and the binder has
     * been linked to death, and are removed when that binder dies.
     */
    private static final Map<Class, IInterface> instanceCache = new ConcurrentHashMap<>();
    private Context context;
    private boolean cacheEnabled;
    /**
     * Milliseconds to wait on the main handler before unbinding; 0 or less unbinds at once.
     */
    private int delay;
    private ServiceCallback callback;
    private Class<S> serviceClass;
    private S service;
    private T result;
    /**
     * Set at each bind and used to log how long the conversion took.
     */
    private long startTime;


    /**
     * The callable passed to FutureTask throws if the task is ever run, so the future can only be
     * completed through set in onServiceConnected.
     */
    public ServiceFuture(Context context, Class<S> serviceClass) {
        super(() -> {
            throw new IllegalStateException(XorCodec.decodeXor(new byte[]{}, ""));
        });
        this.context = context;
        this.serviceClass = serviceClass;
        MimoLogger2.info(XorCodec.decodeXor(new byte[]{}, ""), XorCodec.decodeXor(new byte[]{}, "") + serviceClass.getPackage().toString() + serviceClass);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // Connection callbacks arrive on the main thread, and convert may make remote calls, so
        // resolution and conversion run on the worker executor instead.
        ThreadPools.WORKER_EXECUTOR.execute(new NamedTask(TAG, XorCodec.decodeXor(new byte[]{}, "")) {
            @Override
            public void execute() {
                // set comes before unbinding so the waiting caller wakes without waiting for the
                // unbind. On a resolve failure, set(null) still releases the caller.
                if (resolveService(binder)) {
                    result = handleService(service);
                    set(result);
                    unbindService2();
                } else {
                    set(null);
                }
            }
        });
    }

    /**
     * A failing convert is logged, reported through onError, and yields null. The cost is the time
     * since startTime; for example, a start at 1000 and an end at 1250 logs 250.
     */
    private T handleService(S service) {
        T result = null;
        try {
            result = convert(service);
        } catch (Exception e) {
            MimoLogger2.errorWithThrowable(TAG, XorCodec.decodeXor(new byte[]{}, "") + serviceClass, e);
            if (callback != null) {
                callback.onError(e);
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        MimoLogger2.info(TAG, a_2.u(new byte[]{}, "", new StringBuilder().append(XorCodec.decodeXor(new byte[]{}, "")).append(serviceClass).append(XorCodec.decodeXor(new byte[]{}, "")).append(cost)));

        return result;
    }

    public abstract T convert(S service) throws RemoteException;

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }


    public ServiceFuture setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    public ServiceFuture setCallback(ServiceCallback callback) {
        this.callback = callback;
        return this;
    }

    public ServiceFuture setDelay(int delay) {
        this.delay = delay;
        return this;
    }

    public T bind(Intent intent) {
        return bindWithTimeout(intent, 0);
    }

    public T bindWithTimeout(Intent intent, final long timeout) {
        // The main thread must not block here: the connection callback that completes the future
        // is delivered on that same thread, so get would never return.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new RuntimeException(XorCodec.decodeXor(new byte[]{}, ""));
        }
        startTime = System.currentTimeMillis();
        // Also stores the cached proxy in the service field, so the later use of service sees it.
        if ((service = getCachedService()) == null) {
            if (context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
                try {
                    // A timeout of 0, as passed by bind, waits with no limit.
                    return timeout > 0 ? get(timeout, TimeUnit.MILLISECONDS) : get();
                } catch (TimeoutException e) {
                    MimoLogger2.errorWithThrowable(TAG, a_2.u(new byte[]{}, "", new StringBuilder().append(XorCodec.decodeXor(new byte[]{}, "")).append(serviceClass)), e);
                    if (callback != null) {
                        callback.onTimeout();
                    }
                } catch (Exception e) {
                    MimoLogger2.errorWithThrowable(TAG, XorCodec.decodeXor(new byte[]{}, "") + serviceClass, e);
                    if (callback != null) {
                        callback.onError(e);
                    }
                }
            } else {
                // bindService returned false, so no connection callback will come; onUnavailable
                // is reported instead.
                MimoLogger2.error(TAG, XorCodec.decodeXor(new byte[]{}, "") + serviceClass);
                if (callback != null) {
                    callback.onUnavailable();
                }
            }

            // Every failure path ends here with null, and a failed resolve also returns null
            // through get, so null does not say which failure happened.
            return null;
        } else {
            return handleService(service);
        }
    }

    public static boolean isCached(Class S) {
        return instanceCache.containsKey(S);
    }

    private S getCachedService() {
        if (!cacheEnabled) return null;

        IInterface instance = instanceCache.get(serviceClass);
        if (instance != null) {
            MimoLogger2.info(TAG, a_2.u(new byte[]{}, "", new StringBuilder().append(XorCodec.decodeXor(new byte[]{}, "")).append(serviceClass).append(XorCodec.decodeXor(new byte[]{}, "")).append(instance)));

            // The cache is keyed by serviceClass and only ever stores the proxy resolved for that
            // class, which makes this cast hold.
            return (S) instance;
        }
        return null;
    }


    private void unbindService2() {
        NamedTask unbindTask = new NamedTask(TAG, XorCodec.decodeXor(new byte[]{}, "")) {
            @Override
            public void execute() {
                context.unbindService(ServiceFuture.this);
                MimoLogger2.info(XorCodec.decodeXor(new byte[]{}, ""), a_2.u(new byte[]{}, "", new StringBuilder().append(XorCodec.decodeXor(new byte[]{}, "")).append(serviceClass).append(XorCodec.decodeXor(new byte[]{}, "")).append(service)));
            }
        };

        // With a positive delay the unbind is posted to the main handler; otherwise it runs
        // directly on the current worker thread.
        if (delay > 0) {
            AppContext.getMainHandler().postDelayed(unbindTask, delay);
        } else {
            unbindTask.run();
        }
    }

    /**
     * Loads the class named by the interface's canonical name plus a fixed suffix, calls its
     * declared static method that takes one IBinder, and keeps the returned proxy. Any exception,
     * including one from registering the death link, is reported through onBindFailure and gives
     * false.
     */
    private boolean resolveService(IBinder binder) {
        try {
            MimoLogger2.info(TAG, serviceClass.getCanonicalName());
            Class<?> clazz = Class.forName(serviceClass.getCanonicalName() + XorCodec.decodeXor(new byte[]{}, ""));

            Method method = clazz.getDeclaredMethod(XorCodec.decodeXor(new byte[]{}, ""), IBinder.class);
            service = (S) method.invoke(null, binder);
            MimoLogger2.info(TAG, XorCodec.decodeXor(new byte[]{}, "") + serviceClass + XorCodec.decodeXor(new byte[]{}, "") + binder + XorCodec.decodeXor(new byte[]{}, ""));

            registerDeathRecipient(binder);

            return true;
        } catch (Exception e) {
            MimoLogger2.errorWithThrowable(TAG, XorCodec.decodeXor(new byte[]{}, "") + serviceClass, e);
            if (callback != null) {
                callback.onBindFailure(e);
            }
        }

        return false;
    }

    /**
     * linkToDeath throws RemoteException if the binder is already dead. Since it runs before the
     * put, a dead binder is never cached.
     */
    private void registerDeathRecipient(IBinder binder) throws RemoteException {
        if (cacheEnabled) {
            binder.linkToDeath(new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    MimoLogger2.warn(XorCodec.decodeXor(new byte[]{}, ""), a_2.u(new byte[]{}, "", new StringBuilder().append(XorCodec.decodeXor(new byte[]{}, "")).append(serviceClass).append(XorCodec.decodeXor(new byte[]{}, "")).append(service)));

                    // Dropping the entry makes the next bind with caching on connect again instead
                    // of reusing a dead proxy.
                    instanceCache.remove(serviceClass);
                }
            }, 0);

            MimoLogger2.info(TAG, a_2.u(new byte[]{}, "", new StringBuilder().append(XorCodec.decodeXor(new byte[]{}, "")).append(serviceClass).append(XorCodec.decodeXor(new byte[]{}, "")).append(service)));

            instanceCache.put(serviceClass, service);
        }
    }

    /**
     * onUnavailable means bindService was refused, onBindFailure means the binder could not be
     * resolved, onTimeout means the timed get expired, and onError covers convert failures and
     * other get failures.
     */
    public interface ServiceCallback {
        void onUnavailable();

        void onBindFailure(Throwable throwable);

        void onTimeout();

        void onError(Throwable throwable);
    }

}
