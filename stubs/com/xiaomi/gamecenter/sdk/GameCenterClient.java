// Stand-in for the game-center SDK (com.xiaomi.gamecenter.sdk): sign-in, payment and the exit
// dialog. No network and no dialogs: a sign-in answers with a local account of the device, a
// payment answers unpaid (only a test's own call to answerPaysWith changes that), and the exit
// dialog answers "exit".
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public final class GameCenterClient {
    public static final int LOGIN_SUCCESS = 0;
    public static final int LOGIN_FAILED = -102;
    public static final int PAY_SUCCESS = 0;
    public static final int PAY_CANCELED = -18004;
    public static final int EXIT_CONFIRMED = 10001;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static int payAnswer = PAY_CANCELED;

    private GameCenterClient() {
    }

    /**
     * Signs in with the device's local account (its Android id); without one the sign-in fails.
     */
    public static void login(final Activity activity, final OnLoginProcessListener listener) {
        MAIN.post(() -> {
            String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (id == null || id.isEmpty()) {
                listener.finishLoginProcess(LOGIN_FAILED, null);
            } else {
                listener.finishLoginProcess(LOGIN_SUCCESS, new MiAccountInfo("local-" + id, "session-" + id));
            }
        });
    }

    /**
     * Asks for a payment of the order; answers PAY_CANCELED (unpaid) unless a test said otherwise.
     */
    public static void pay(Activity activity, String orderId, int amountInCents, final OnPayProcessListener listener) {
        final int answer = payAnswer;
        MAIN.post(() -> listener.finishPayProcess(answer));
    }

    /**
     * For tests only: the code the following payments answer with.
     */
    public static void answerPaysWith(int code) {
        payAnswer = code;
    }

    public static void exit(Activity activity, final OnExitListner listener) {
        MAIN.post(() -> listener.onExit(EXIT_CONFIRMED));
    }
}
