package oaid.readers;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * A single-method contract for getting an OAID string from a connected service binder, with one
 * implementation per vendor service.
 */
public interface OaidReader {
    String readOaid(IBinder binder) throws RemoteException;
}
