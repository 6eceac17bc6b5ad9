/*
 * Adapts the Xiaomi login-process listener by forwarding its result code, account info and the
 * wrapped listener to MiUserCenter.onLoginFinished.
 */
package xiaomi.callbacks;

import com.obvavo.user.UserCenter;
import com.obvavo.xiaomiAdapter.usercenter.MiUserCenter;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public final class LoginProcessAdapter implements OnLoginProcessListener {
    public final UserCenter.LoginAdListener listener;

    public LoginProcessAdapter(UserCenter.LoginAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void finishLoginProcess(int code, MiAccountInfo info) {
        // Code and info pass through unchanged, with no handling here for a null info or a
        // non-zero code.
        MiUserCenter.onLoginFinished(code, info, listener);
    }
}
