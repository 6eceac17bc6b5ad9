/*
 * Reads the OAID from a bound Asus device-ID service binder. It fails with CodecException when the
 * binder yields no interface or the service says it does not support the id.
 */
package oaid.readers;

import android.os.IBinder;
import android.os.RemoteException;

import app.matrix.CodecException;

import repeackage.com.asus.msa.SupplementaryDID.IDidAidlInterface;

public final class AsusOaidReader implements OaidReader {
    @Override
    public final String readOaid(IBinder binder) throws RemoteException {
        IDidAidlInterface didService = IDidAidlInterface.Stub.asInterface(binder);
        if (didService == null) {
            throw new CodecException("IDidAidlInterface is null");
        }
        // The support check runs before getOAID, so an unsupported service is never asked for the
        // id.
        if (!didService.isSupport()) {
            throw new CodecException("IDidAidlInterface#isSupport return false");
        }
        return didService.getOAID();
    }
}
