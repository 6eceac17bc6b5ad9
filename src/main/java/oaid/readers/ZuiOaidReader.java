/*
 * Reads an id from a bound service through the interface c. A null interface, or a false result
 * from b(), ends the read with CodecException.
 */
package oaid.readers;

import android.os.IBinder;
import android.os.RemoteException;

import app.matrix.CodecException;

import com.xiaomi.onetrack.util.oaid.a.c;

public final class ZuiOaidReader implements OaidReader {
    @Override
    public final String readOaid(IBinder binder) throws RemoteException {
        c deviceIdService = c.a_2.a(binder);
        if (deviceIdService == null) {
            throw new CodecException("IDeviceidInterface is null");
        }
        if (!deviceIdService.b()) {
            throw new CodecException("IDeviceidInterface#isSupport return false");
        }
        // Reached only after the null check and the b() check have both passed.
        return deviceIdService.a();
    }
}
