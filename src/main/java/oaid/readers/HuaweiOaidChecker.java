/*
 * Detects a Huawei advertising-id provider and starts the id lookup on a background thread. The
 * structure matches the Honor checker but uses mode 5 and a wider availability test. hasNext first
 * asks the Huawei advertising-id client. It then checks for installed Huawei packages, turning any
 * exception into false. visit runs a SwitchRunnable on a new single-thread executor and shuts the
 * executor down once the task is queued.
 */
package oaid.readers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import app.matrix.BitVisitor;

import com.huawei.hms.ads.identifier.AdvertisingIdClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callback.IdCallback;

import shared.SwitchRunnable;

public final class HuaweiOaidChecker implements BitVisitor {
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public HuaweiOaidChecker(Context context) {
        this.context = context;
    }

    @Override
    public final boolean hasNext() {
        Context ctx = this.context;
        if (ctx == null) {
            return false;
        }
        try {
            // The checks run in order and return true at the first hit: the advertising-id client,
            // then three package names.
            if (AdvertisingIdClient.isAdvertisingIdAvailable(ctx)) {
                return true;
            }
            PackageManager packageManager = ctx.getPackageManager();
            // A package that is not installed makes getPackageInfo throw NameNotFoundException.
            // The catch then returns false without trying the remaining names.
            if (packageManager.getPackageInfo("com.huawei.hwid", 0) != null) {
                return true;
            }
            if (packageManager.getPackageInfo("com.huawei.hwid.tv", 0) != null) {
                return true;
            }
            if (packageManager.getPackageInfo("com.huawei.hms", 0) != null) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public final void visit(IdCallback callback) {
        if (context != null) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            // The mode value 5 is passed together with this checker and the callback. With a null
            // context, nothing is scheduled and the callback is never invoked.
            executor.execute(new SwitchRunnable(5, this, callback));
            executor.shutdown();
        }
    }
}
