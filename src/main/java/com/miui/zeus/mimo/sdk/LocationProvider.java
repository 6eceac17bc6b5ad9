/*
 * Gets a one-off latitude/longitude fix for one LocationCallback through a lazily created
 * singleton. requestLocation stores the callback and first tries the last known location of the
 * enabled providers. Only if none exists does it register up to three LocationListeners through
 * requestUpdates, and if none could be registered the callback gets null at once. A listener's
 * update goes through notifyLocation and dispatchLocation, which posts to the UI thread, passes a
 * MimoLocation to the callback and then removes all three listeners. The callback field is shared,
 * so a newer requestLocation replaces it and a pending update goes to the latest one.
 */
package com.miui.zeus.mimo.sdk;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import mimo_1011.crypto.XorCodec;

@SuppressLint("MissingPermission")
public final class LocationProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives a MimoLocation, or null when no fix could be obtained or the delivered Location was
     * null.
     */
    public interface LocationCallback {
        void onLocation(MimoLocation location);
    }

    /**
     * Set once by getInstance and never cleared.
     */
    private static LocationProvider instance;
    /**
     * Looked up in the constructor, and looked up again by ensureLocationManager while it is still
     * null.
     */
    private LocationManager locationManager;
    /**
     * Callback from the most recent requestLocation. It is not cleared after delivery.
     */
    private LocationCallback callback;

    /**
     * One of three listeners that behave alike, each registered for its own provider in
     * requestUpdates and removed individually by removeAllListeners. Each forwards its update to
     * notifyLocation.
     */
    private final LocationListener primaryListener = new LocationListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override public void onLocationChanged(Location location) {
            boolean isSupported = PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, 1898, new Class[]{Location.class}, Void.TYPE).isSupported;
            notifyLocation(LocationProvider.this, location);
        }
        // Status and enable/disable events are ignored; a disabled provider just delivers no
        // updates.
        @Override public void onStatusChanged(String provider, int status, Bundle extras) {}
        @Override public void onProviderEnabled(String provider) {}
        @Override public void onProviderDisabled(String provider) {}
    };

    private final LocationListener secondaryListener = new LocationListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override public void onLocationChanged(Location location) {
            boolean isSupported = PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, 1899, new Class[]{Location.class}, Void.TYPE).isSupported;
            notifyLocation(LocationProvider.this, location);
        }
        @Override public void onStatusChanged(String provider, int status, Bundle extras) {}
        @Override public void onProviderEnabled(String provider) {}
        @Override public void onProviderDisabled(String provider) {}
    };

    private final LocationListener tertiaryListener = new LocationListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override public void onLocationChanged(Location location) {
            boolean isSupported = PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, 1900, new Class[]{Location.class}, Void.TYPE).isSupported;
            notifyLocation(LocationProvider.this, location);
        }
        @Override public void onStatusChanged(String provider, int status, Bundle extras) {}
        @Override public void onProviderEnabled(String provider) {}
        @Override public void onProviderDisabled(String provider) {}
    };

    /**
     * Static bridge used by the anonymous listeners; provider must be non-null.
     */
    public static void notifyLocation(LocationProvider provider, Location location) {
        boolean isSupported = PatchProxy.proxy(new Object[]{provider, location}, null, changeQuickRedirect, true, 1896, new Class[]{LocationProvider.class, Location.class}, Void.TYPE).isSupported;
        provider.dispatchLocation(location);
    }

    /**
     * Static bridge used by the UI-thread task in dispatchLocation to drop every listener after a
     * fix.
     */
    public static void stopUpdates(LocationProvider provider) {
        boolean isSupported = PatchProxy.proxy(new Object[]{provider}, null, changeQuickRedirect, true, 1897, new Class[]{LocationProvider.class}, Void.TYPE).isSupported;
        provider.removeAllListeners();
    }

    /**
     * If the service lookup yields null, ensureLocationManager repeats it on the next use.
     */
    private LocationProvider() {
        locationManager = (LocationManager) AppContext.getContext()
                .getSystemService(XorCodec.decodeXor(new byte[]{}, ""));
    }

    /**
     * Double-checked locking: the outer check avoids the lock once an instance exists. The inner
     * check stops two threads that both saw null from creating two instances.
     */
    public static LocationProvider getInstance() {
        boolean isSupported = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 1887, new Class[0], LocationProvider.class).isSupported;
        if (instance == null) {
            synchronized (LocationProvider.class) {
                if (instance == null) {
                    instance = new LocationProvider();
                }
            }
        }
        return instance;
    }

    // Registers a listener for each enabled provider that is permitted; true if any was registered.
    private boolean requestUpdates() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1891, new Class[0], Boolean.TYPE).isSupported;
        if (!ensureLocationManager()) {
            return false;
        }
        boolean started = false;
        // Clears earlier registrations first, so a repeated request does not stack listeners.
        removeAllListeners();
        try {
            // Registration needs this provider enabled and either of two permissions. Updates are
            // requested at most every 1000 ms and after 100 m of movement.
            if (locationManager.isProviderEnabled(XorCodec.decodeXor(new byte[]{88, 81, 16, 20, 11, 19, 91}, "")) &&
                    (hasPermission(XorCodec.decodeXor(new byte[]{}, "")) ||
                            hasPermission(XorCodec.decodeXor(new byte[]{}, "")))) {
                locationManager.requestLocationUpdates(
                        XorCodec.decodeXor(new byte[]{}, ""), 1000L, 100, primaryListener);
                started = true;
            }
        } catch (Exception ignore) {
            // An exception here returns false at once and skips the other two providers;
            // requestLocation then reports null.
            return false;
        }

        try {
            // The second and third providers share one permission check. Each is registered only
            // if enabled, so any one of the three can set started.
            if (hasPermission(XorCodec.decodeXor(new byte[]{}, ""))) {
                if (locationManager.isProviderEnabled(XorCodec.decodeXor(new byte[]{}, ""))) {
                    locationManager.requestLocationUpdates(
                            XorCodec.decodeXor(new byte[]{}, ""), 1000L, 100, secondaryListener);
                    started = true;
                }
                if (locationManager.isProviderEnabled(
                        XorCodec.decodeXor(new byte[]{}, ""))) {
                    locationManager.requestLocationUpdates(
                            XorCodec.decodeXor(new byte[]{}, ""), 1000L, 100, tertiaryListener);
                    started = true;
                }
            }
        } catch (Exception ignore) {
            // An exception here returns false whether or not the first registration succeeded.
            return false;
        }

        return started;
    }

    private void removeAllListeners() {
        boolean isSupported = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1893, new Class[0], Void.TYPE).isSupported;
        // Nothing to remove if the manager was never obtained.
        if (locationManager == null) return;
        removeListener(primaryListener);
        removeListener(secondaryListener);
        removeListener(tertiaryListener);
    }

    /**
     * Static accessor that lets the UI-thread Runnable read the current callback at run time.
     */
    public static LocationCallback getCallback(LocationProvider provider) {
        return provider.callback;
    }

    public MimoLocation getLastLocation() {
        boolean isSupported = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1889, new Class[0], MimoLocation.class).isSupported;
        try {
            // Either of the two permissions is enough; with neither granted, null is returned
            // before any provider is queried.
            if (!ensureLocationManager()) return null;
            if (!hasPermission(XorCodec.decodeXor(new byte[]{}, "")) &&
                    !hasPermission(XorCodec.decodeXor(new byte[]{}, ""))) {
                return null;
            }

            Location bestLocation = null;
            // Takes the first enabled provider, in getProviders order, that has a cached fix, not
            // the newest or most accurate one. For example, if the first provider has none and the
            // second has one, the second's fix is used.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    bestLocation = location;
                    break;
                }
            }
            return bestLocation == null ? null :
                    new MimoLocation(bestLocation.getLatitude(), bestLocation.getLongitude());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Needs a non-null callback. A cached fix calls it synchronously on the calling thread.
     * Registered listeners call it later through dispatchLocation. If neither works, it is called
     * synchronously with null.
     */
    public void requestLocation(@NonNull LocationCallback locationCallback) {
        boolean isSupported = PatchProxy.proxy(new Object[]{locationCallback}, this, changeQuickRedirect, false, 1888, new Class[]{LocationCallback.class}, Void.TYPE).isSupported;
        callback = locationCallback;
        MimoLocation lastLocation = getLastLocation();
        if (lastLocation != null) {
            callback.onLocation(lastLocation);
        } else if (!requestUpdates()) {
            callback.onLocation(null);
        }
    }

    private void dispatchLocation(final Location location) {
        boolean isSupported = PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, 1890, new Class[]{Location.class}, Void.TYPE).isSupported;
        // Delivery is handed to ThreadUtils2.runOnUiThread, whatever thread the LocationManager
        // used to report the fix.
        ThreadUtils2.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override public void run() {
                boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1901, new Class[0], Void.TYPE).isSupported;
                // The callback is read when the task runs; if it is null, the listeners are still
                // removed below.
                if (getCallback(LocationProvider.this) != null) {
                    if (location == null) {
                        getCallback(LocationProvider.this).onLocation(null);
                    } else {
                        getCallback(LocationProvider.this).onLocation(
                                new MimoLocation(location.getLatitude(), location.getLongitude()));
                    }
                }
                // Removing every listener after the first delivered fix ends the subscription,
                // which makes the request a single fix.
                stopUpdates(LocationProvider.this);
            }
        });
    }

    /**
     * Returns false only when the system service is still unavailable after the retry, and callers
     * then give up.
     */
    private boolean ensureLocationManager() {
        boolean isSupported = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1892, new Class[0], Boolean.TYPE).isSupported;
        if (locationManager == null) {
            locationManager = (LocationManager) AppContext.getContext()
                    .getSystemService(XorCodec.decodeXor(new byte[]{}, ""));
        }
        return locationManager != null;
    }

    private void removeListener(LocationListener listener) {
        boolean isSupported = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 1894, new Class[]{LocationListener.class}, Void.TYPE).isSupported;
        // Removal errors are swallowed, so one failing removal does not stop removeAllListeners
        // from trying the others.
        try {
            if (locationManager != null && listener != null) {
                locationManager.removeUpdates(listener);
            }
        } catch (Exception ignore) {}
    }

    private boolean hasPermission(String permission) {
        boolean isSupported = PatchProxy.proxy(new Object[]{permission}, this, changeQuickRedirect, false, 1895, new Class[]{String.class}, Boolean.TYPE).isSupported;
        // Checks against the application context through ContextCompat; only PERMISSION_GRANTED
        // counts as granted.
        return ContextCompat.checkSelfPermission(AppContext.getContext(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }
}
