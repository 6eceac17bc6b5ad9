/*
 * Reads the OAID from a bound IdsSupplier service binder. It fails with CodecException when no
 * interface can be obtained.
 */
package oaid.readers;

import android.os.IBinder;
import android.os.RemoteException;

import app.matrix.CodecException;

import repeackage.com.android.creator.IdsSupplier;

public final class IdsSupplierOaidReader implements OaidReader {
    @Override
    public final String readOaid(IBinder binder) throws RemoteException {
        IdsSupplier supplier = IdsSupplier.Stub.asInterface(binder);
        if (supplier == null) {
            throw new CodecException("IdsSupplier is null");
        }
        // No support check is made here, so the service's result, null included, is returned
        // as-is.
        return supplier.getOAID();
    }
}
