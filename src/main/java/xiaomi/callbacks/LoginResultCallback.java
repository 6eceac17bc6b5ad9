/*
 * A Task that receives a Boolean login-check result and passes it, together with the stored
 * MiUserCenter, activity and both listeners, to MiUserCenter.onLoginChecked. The constructor takes
 * the concrete LoginAdapter and SmallAction types and stores them as their listener interfaces.
 */
package xiaomi.callbacks;

import android.app.Activity;

import com.obvavo.user.UserCenter;
import com.obvavo.xiaomiAdapter.usercenter.MiUserCenter;

import tasks.Task;

public final class LoginResultCallback implements Task {
    public final MiUserCenter miUserCenter;
    public final Activity activity;
    public final UserCenter.LoginAdListener loginListener;
    public final UserCenter.SkipListener skipListener;

    public LoginResultCallback(MiUserCenter miUserCenter, Activity activity, LoginAdapter loginListener,
            ads.banner.SmallAction skipListener) {
        this.miUserCenter = miUserCenter;
        this.activity = activity;
        this.loginListener = loginListener;
        // A SmallAction is stored as a SkipListener, so the type passed in must implement that
        // interface.
        this.skipListener = skipListener;
    }

    @Override
    public final void call(Object o) {
        // The argument must be a Boolean or null; any other type fails the cast with
        // ClassCastException before anything is forwarded.
        Boolean success = (Boolean) o;
        Activity act = activity;
        UserCenter.LoginAdListener listener = this.loginListener;
        MiUserCenter.onLoginChecked(this.miUserCenter, act, listener, skipListener, success);
    }
}
