/*
 * Reads the OAID from a bound Qiku OAID service binder. It fails with CodecException when the
 * binder gives no interface.
 */
package oaid.readers;

import android.os.IBinder;
import android.os.RemoteException;

import app.matrix.CodecException;

import repeackage.com.qiku.id.IOAIDInterface;

public final class QikuOaidReader implements OaidReader {
    @Override
    public final String readOaid(IBinder binder) throws RemoteException {
        IOAIDInterface qikuService = IOAIDInterface.Stub.asInterface(binder);
        if (qikuService == null) {
            throw new CodecException("IdsSupplier is null");
        }
        // No support check is made, so whatever the service returns, null included, is handed
        // back.
        return qikuService.getOAID();
    }
}
