/*
 * Binds to a vendor id service and, once connected, reads the id through an OaidReader and reports
 * it to an IdCallback. bind is the entry point: it builds the connection and asks the platform to
 * bind it. onServiceConnected then makes exactly one read and unbinds straight afterwards.
 * Failures go to onFailure: a refused or throwing bind, an exception from the reader, and a null
 * or empty id.
 */
package oaid.readers;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.matrix.CodecException;

import callback.IdCallback;

import java.util.Objects;

public final class OaidServiceConnection implements ServiceConnection {
    public final Context context;
    public final IdCallback callback;
    public final OaidReader oaidReader;

    public OaidServiceConnection(Context context, IdCallback callback, OaidReader oaidReader) {
        // An Application context is kept as it is; any other context is replaced by its
        // application context, so the connection does not hold on to an Activity.
        if (context instanceof Application) {
            this.context = context;
        } else {
            this.context = context.getApplicationContext();
        }
        this.callback = callback;
        this.oaidReader = oaidReader;
    }

    public static void bind(Context context, Intent intent, IdCallback callback, OaidReader oaidReader) {
        OaidServiceConnection connection = new OaidServiceConnection(context, callback, oaidReader);
        try {
            // Flag 1 is Context.BIND_AUTO_CREATE. A refused binding reaches the callback through
            // onFailure, like any other exception here.
            if (!connection.context.bindService(intent, connection, 1)) {
                throw new CodecException("Service binding failed");
            }
            Objects.toString(intent);
        } catch (Exception e) {
            connection.callback.onFailure(e);
        }
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        IdCallback callback = this.callback;
        Context context = this.context;
        name.getClassName();
        try {
            // Any exception from the reader, including a RemoteException, is caught below and
            // passed to onFailure.
            String oaid = oaidReader.readOaid(binder);
            // A null or empty id is treated as a failure and reported through onFailure.
            if (oaid == null || oaid.length() == 0) {
                throw new CodecException("OAID/AAID acquire failed");
            }
            // An exception thrown by onSuccess itself is also caught and reported through
            // onFailure.
            callback.onSuccess(oaid);
        } catch (Exception e) {
            callback.onFailure(e);
        } finally {
            try {
                // Unbinding in finally runs after success and failure alike. An exception from
                // unbindService is swallowed, so it cannot replace a result that has already been
                // delivered.
                context.unbindService(this);
                name.getClassName();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // A disconnect delivers nothing to the callback; results come only from
        // onServiceConnected.
        name.getClassName();
    }
}
