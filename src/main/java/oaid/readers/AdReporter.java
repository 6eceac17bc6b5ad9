package oaid.readers;

import android.os.IBinder;
import android.os.RemoteException;

/** Reads an OAID from a bound service's binder (OaidDispatcher's other modes). */
public interface AdReporter {
    String fetchOaid(IBinder binder) throws RemoteException;
}
