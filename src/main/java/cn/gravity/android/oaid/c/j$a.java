package cn.gravity.android.oaid.c;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy of the HeyTap/OPPO OpenID service ("com.heytap.openid.IOpenID"): asks the bound service for
 * the id of the given type (e.g. "OUID") for a package and its signature hash.
 */
public final class j$a {
    public static final String DESCRIPTOR = "com.heytap.openid.IOpenID";
    public static final int TRANSACTION_GET_SER_ID = 1;

    private final IBinder remote;

    public j$a(IBinder remote) {
        this.remote = remote;
    }

    public String a(String pkgName, String sign, String type) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(pkgName);
            data.writeString(sign);
            data.writeString(type);
            remote.transact(TRANSACTION_GET_SER_ID, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
