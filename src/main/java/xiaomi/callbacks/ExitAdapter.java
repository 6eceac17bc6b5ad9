/*
 * Adapts the Xiaomi game-center exit listener by passing the exit code, together with the stored
 * callback holder and activity, to MiUserCenter.onExitResult.
 */
package xiaomi.callbacks;

import android.app.Activity;

import com.obvavo.xiaomiAdapter.usercenter.MiUserCenter;
import com.xiaomi.gamecenter.sdk.OnExitListner;

import util.ValueHolder;

public final class ExitAdapter implements OnExitListner {
    public final ValueHolder exitCallback;
    public final Activity activity;

    public ExitAdapter(ValueHolder exitCallback, Activity activity) {
        this.exitCallback = exitCallback;
        this.activity = activity;
    }

    @Override
    public final void onExit(int code) {
        // The code is forwarded without being checked; MiUserCenter decides what each value means.
        MiUserCenter.onExitResult(code, exitCallback, activity);
    }
}
