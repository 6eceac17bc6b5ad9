package oaid.readers;

import android.os.IBinder;
import android.os.RemoteException;

import app.matrix.CodecException;

import repeackage.com.samsung.android.deviceidservice.IDeviceIdService;

/** Reads the OAID from Samsung's bound device-id service. */
public final class SamsungOaidListener implements OaidReader {
    @Override
    public final String readOaid(IBinder binder) throws RemoteException {
        IDeviceIdService service = IDeviceIdService.Stub.asInterface(binder);
        if (service == null) {
            throw new CodecException("IDeviceIdService is null");
        }
        return service.getOAID();
    }
}
