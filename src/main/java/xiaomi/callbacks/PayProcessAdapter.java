/*
 * Adapts the Xiaomi pay-process listener to UserCenter.PayListener by turning the result code into
 * a success flag.
 */
package xiaomi.callbacks;

import com.obvavo.user.UserCenter;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;

public final class PayProcessAdapter implements OnPayProcessListener {
    public final UserCenter.PayListener payListener;

    public PayProcessAdapter(UserCenter.PayListener payListener) {
        this.payListener = payListener;
    }

    @Override
    public final void finishPayProcess(int code) {
        UserCenter.PayListener payListener = this.payListener;
        // Code 0 is reported as success and any other value as failure. The code is passed along
        // in both cases, always with an empty message.
        if (code != 0) {
            payListener.result(false, code, "");
        } else {
            payListener.result(true, code, "");
        }
    }
}
