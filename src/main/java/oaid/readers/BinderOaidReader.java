package oaid.readers;

import android.os.IBinder;
import android.os.RemoteException;

/** Reads an OAID from a bound service's binder (OaidDispatcher's mode 0). */
public interface BinderOaidReader {
    String fetchOaid(IBinder binder) throws RemoteException;
}
