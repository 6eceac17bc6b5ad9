/*
 * Bridges UserCenter's login-ad and skip listener interfaces to static MiUserCenter handlers, each
 * of which gets the wrapped listener.
 */
package xiaomi.callbacks;

import com.obvavo.user.UserCenter;
import com.obvavo.xiaomiAdapter.usercenter.MiUserCenter;

public final class LoginAdapter implements UserCenter.LoginAdListener, UserCenter.SkipListener {
    public final UserCenter.LoginAdListener listener;

    public LoginAdapter(UserCenter.LoginAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSkip() {
        // The wrapped listener is passed along, not called here; MiUserCenter decides how to
        // notify it.
        MiUserCenter.onLoginAdSkip(listener);
    }

    @Override
    public final void result(boolean success) {
        MiUserCenter.onLoginAdResult(listener, success);
    }
}
