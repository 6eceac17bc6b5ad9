// Stand-in for the game-center SDK (com.xiaomi.gamecenter.sdk): sign-in, payment and the exit
// dialog. No network and no dialogs: a sign-in answers with the app's local account (made on the
// first sign-in and kept in the app's preferences), a payment answers unpaid (only a test's own
// call to answerPaysWith changes that), and the exit dialog answers "exit".
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public final class GameCenterClient {
    public static final int LOGIN_SUCCESS = 0;
    public static final int PAY_SUCCESS = 0;
    public static final int PAY_CANCELED = -18004;
    public static final int EXIT_CONFIRMED = 10001;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static int payAnswer = PAY_CANCELED;

    private GameCenterClient() {
    }

    /**
     * Signs in with the app's local account, made on the first sign-in.
     */
    public static void login(final Activity activity, final OnLoginProcessListener listener) {
        MAIN.post(() -> {
            SharedPreferences prefs = activity.getSharedPreferences("game_center_stand_in", Activity.MODE_PRIVATE);
            String uid = prefs.getString("uid", null);
            if (uid == null) {
                uid = "local-" + UUID.randomUUID();
                prefs.edit().putString("uid", uid).apply();
            }
            listener.finishLoginProcess(LOGIN_SUCCESS, new MiAccountInfo(uid));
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
