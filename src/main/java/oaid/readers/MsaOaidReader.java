/*
 * Reads the OAID from a bound MSA id service binder. It fails with CodecException on a null
 * interface or an unsupported service.
 */
package oaid.readers;

import android.os.IBinder;
import android.os.RemoteException;

import app.matrix.CodecException;

import repeackage.com.bun.lib.MsaIdInterface;

public final class MsaOaidReader implements OaidReader {
    @Override
    public final String readOaid(IBinder binder) throws RemoteException {
        MsaIdInterface msaService = MsaIdInterface.Stub.asInterface(binder);
        if (msaService == null) {
            throw new CodecException("MsaIdInterface is null");
        }
        // getOAID is reached only when isSupported returns true.
        if (!msaService.isSupported()) {
            throw new CodecException("MsaIdInterface#isSupported return false");
        }
        return msaService.getOAID();
    }
}
