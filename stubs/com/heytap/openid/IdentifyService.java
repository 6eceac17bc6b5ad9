package com.heytap.openid;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import cn.gravity.android.oaid.c.j$a;

import devices.DeviceIds;

/**
 * Stand-in for the HeyTap/OPPO OpenID service (com.heytap.openid.IdentifyService): answers the
 * device's OAID for the id type "OUID" and an empty id for other types.
 */
public class IdentifyService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                if (code != j$a.TRANSACTION_GET_SER_ID) {
                    return super.onTransact(code, data, reply, flags);
                }
                data.enforceInterface(j$a.DESCRIPTOR);
                data.readString();
                data.readString();
                String type = data.readString();
                reply.writeNoException();
                reply.writeString("OUID".equals(type) ? DeviceIds.oaid(IdentifyService.this) : "");
                return true;
            }
        };
    }
}
