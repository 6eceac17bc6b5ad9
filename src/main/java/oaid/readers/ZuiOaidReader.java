package oaid.readers;

import android.os.IBinder;
import android.os.RemoteException;

import app.matrix.CodecException;

import repeackage.com.zui.deviceidservice.IDeviceidInterface;

public final class ZuiOaidReader implements OaidReader {
    @Override
    public final String readOaid(IBinder binder) throws RemoteException {
        IDeviceidInterface deviceIdService = IDeviceidInterface.Stub.asInterface(binder);
        // A null proxy and an unsupported service each fail with a CodecException before the OAID
        // is read.
        if (deviceIdService == null) {
            throw new CodecException("IDeviceidInterface is null");
        }
        if (!deviceIdService.isSupport()) {
            throw new CodecException("IDeviceidInterface#isSupport return false");
        }
        return deviceIdService.getOAID();
    }
}
