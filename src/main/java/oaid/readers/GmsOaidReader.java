/*
 * Reads the advertising id from a bound Google advertising-id service binder. It makes the
 * limit-ad-tracking call first, then returns the id exactly as the service gives it, including
 * null.
 */
package oaid.readers;

import android.os.IBinder;
import android.os.RemoteException;

import repeackage.com.google.android.gms.ads.identifier.internal.IAdvertisingIdService;

public final class GmsOaidReader implements OaidReader {
    @Override
    public final String readOaid(IBinder binder) throws RemoteException {
        IAdvertisingIdService advertisingService = IAdvertisingIdService.Stub.asInterface(binder);
        advertisingService.isLimitAdTrackingEnabled(true);
        return advertisingService.getId();
    }
}
