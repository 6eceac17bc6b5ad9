/*
 * Receives the service binder when a bind succeeds and passes it, wrapped in an action-0 OaidTask,
 * to execute on v.a(). That task leaves it in the one-slot binderQueue, where
 * OppoIdReader.getOaidFromProvider takes it.
 */
package app.oaid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.gravity.android.utils.v;

import java.util.concurrent.LinkedBlockingQueue;

public final class OaidServiceConnection implements ServiceConnection {
    public static final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        v.a().execute(new OaidTask(binder));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {}
}
