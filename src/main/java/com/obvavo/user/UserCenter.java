package com.obvavo.user;

import android.app.Activity;

/**
 * The platform's account service for the game: sign-in, payment and the exit dialog.
 */
public interface UserCenter {
    /** Told whether the sign-in succeeded. */
    interface LoginAdListener {
        void result(boolean success);
    }

    /** Told that the player skipped a step. */
    interface SkipListener {
        void onSkip();
    }

    /** Told whether the payment went through: code 0 is paid, any other code is the failure's. */
    interface PayListener {
        void result(boolean success, int code, String message);
    }

    void login(Activity activity, LoginAdListener listener);

    void pay(Activity activity, String orderId, int amountInCents, PayListener listener);

    void exit(Activity activity, UserCenterListener listener);
}
