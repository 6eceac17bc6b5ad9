/*
 * Binder interface for a device id service identified by the
 * com.zui.deviceidservice.IDeviceidInterface descriptor. It has three calls: a() returns a string,
 * a(String) returns a string for a package name, and b() returns a boolean. The nested a_2 is the
 * service-side stub, which unpacks transactions 1, 3 and 4 and calls the matching method. a_3 is
 * the client proxy, which packs those same codes. a_2.a(IBinder) picks between an in-process
 * implementation and a proxy. Each side writes or checks the descriptor token first.
 */
package com.xiaomi.onetrack.util.oaid.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface c       extends IInterface
{
    public abstract String a();

    public abstract String a(String s);

    public abstract boolean b();

    /**
     * Subclasses implement the three methods; onTransact routes incoming codes to them.
     */
    public static abstract class a_2 extends Binder
        implements c
    {
        /**
         * Forwards each call over the wrapped IBinder as one synchronous transaction.
         */
        public static class a_3
            implements c
        {

            @Override
            public IBinder asBinder()
            {
            	 return a;
            }

            @Override
            public String a()
            {
                // Both parcels come from the pool and are recycled in finally on every path. Any
                // exception, including a remote one rethrown by readException, is printed, and
                // null is returned.
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // Code 1 with flags 0 is a blocking call; the stub's case 1 reads nothing
                    // after the token.
                    a.transact(1, parcel, reply, 0);
                    reply.readException();
                    String s = reply.readString();
                    return s;
                }
                catch(Exception e){
                	e.printStackTrace();
                }
                finally{
                	reply.recycle();
                    parcel.recycle();
                }
                return null;
            }

            @Override
            public String a(String packageName)
            {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // The package name follows the token, in the order the stub's case 4 reads it.
                    parcel.writeString(packageName);
                    a.transact(4, parcel, reply, 0);
                    reply.readException();
                    String s = reply.readString();
                    return s;
                }
                catch(Exception e) {
                	e.printStackTrace();
                }
                finally{
                    reply.recycle();
                    parcel.recycle();
                }
                return null;
            }

            @Override
            public boolean b()
            {
                // Reply int 0 gives false and anything else true. Parcels are recycled inside the
                // try on success and in the catch on failure, and any Throwable yields false.
                boolean flag = false;
                boolean result=false;
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                parcel.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                a.transact(3, parcel, reply, 0);
                reply.readException();
                int i = reply.readInt();
                if(i != 0)
                    flag = true;
                result=flag;
                reply.recycle();
                parcel.recycle();
                }
                catch(Throwable e){
                	reply.recycle();
                    parcel.recycle();
                }
                return result;
            }

            private IBinder a;

            public a_3(IBinder binder)
            {
                a = binder;
            }
        }


        /**
         * A null binder gives null. queryLocalInterface returns an in-process implementation, so
         * calls skip parceling; otherwise the binder is wrapped in a proxy.
         */
        public static c a(IBinder ibinder)
        {
            if(ibinder == null)
                return null;
            IInterface iinterface = ibinder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            if(iinterface != null && (iinterface instanceof c))
                return (c)iinterface;
            else
                return new a_3(ibinder);
        }

        @Override
        public boolean onTransact(int code, Parcel datain, Parcel dataout, int flag)
            throws RemoteException
        {
            boolean handled = true;
            switch(code){
            case 1:
                // enforceInterface rejects a token that differs, which is why every proxy method
                // writes it first.
                datain.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                String value = a();
                dataout.writeNoException();
                dataout.writeString(value);
                return handled;
            case 3:
                datain.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                boolean supported = b();
                dataout.writeNoException();
                int supportedFlag;
                if(supported)
                    supportedFlag = 1;
                else
                    supportedFlag = 0;
                // The boolean travels as 1 or 0, the form the proxy's b() reads back.
                dataout.writeInt(supportedFlag);
                return handled;
            case 4:
                datain.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                String s = a(datain.readString());
                dataout.writeNoException();
                dataout.writeString(s);
                return handled;
            // This code equals IBinder.INTERFACE_TRANSACTION and is answered with the descriptor.
            case 1598968902: 
            	dataout.writeString("com.zui.deviceidservice.IDeviceidInterface");
                return handled;
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, datain, dataout, flag);
        }

    }

}
