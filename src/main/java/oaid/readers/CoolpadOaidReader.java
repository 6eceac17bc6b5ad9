/*
 * Reads the OAID from a bound Coolpad device-ID service, which is queried by package name. A null
 * interface from the binder ends the read with CodecException.
 */
package oaid.readers;

import android.os.IBinder;
import android.os.RemoteException;

import app.matrix.CodecException;

import app.oaid.VendorIdReader;

import repeackage.com.coolpad.deviceidsupport.IDeviceIdManager;

public final class CoolpadOaidReader implements OaidReader {
    /**
     * Supplies the Context whose package name is sent with each request.
     */
    public final VendorIdReader callback;

    public CoolpadOaidReader(VendorIdReader callback) {
        this.callback = callback;
    }

    @Override
    public final String readOaid(IBinder binder) throws RemoteException {
        IDeviceIdManager coolpadService = IDeviceIdManager.Stub.asInterface(binder);
        if (coolpadService == null) {
            throw new CodecException("IDeviceIdManager is null");
        }
        // The service is asked for the id that belongs to the calling app's package, which is read
        // from the callback's context at call time.
        return coolpadService.getOAID(callback.context.getPackageName());
    }
}
