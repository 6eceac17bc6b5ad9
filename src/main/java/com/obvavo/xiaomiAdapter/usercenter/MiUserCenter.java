package com.obvavo.xiaomiAdapter.usercenter;

import android.app.Activity;
import android.text.TextUtils;

import com.obvavo.user.UserCenter;
import com.obvavo.user.UserCenterListener;
import com.xiaomi.gamecenter.sdk.GameCenterClient;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import ads.banner.SmallAction;

import util.ValueHolder;
import xiaomi.callbacks.ExitAdapter;
import xiaomi.callbacks.LoginAdapter;
import xiaomi.callbacks.LoginProcessAdapter;
import xiaomi.callbacks.LoginResultCallback;
import xiaomi.callbacks.PayProcessAdapter;

/**
 * The Xiaomi game center as the game's account service: it signs the player in (once; userId is
 * the signed-in account), takes payments and asks before the game exits, passing each answer of
 * the game-center SDK on to the game's listeners.
 */
public final class MiUserCenter implements UserCenter {
    /** The signed-in account, "" before the sign-in. */
    public static String userId = "";

    /**
     * Signs the player in unless already signed in; the listener hears whether the player is.
     */
    @Override
    public void login(Activity activity, LoginAdListener listener) {
        LoginAdapter adapter = new LoginAdapter(listener);
        new LoginResultCallback(this, activity, adapter, new SmallAction(adapter, 10)).call(!TextUtils.isEmpty(userId));
    }

    /**
     * After the check whether the player is signed in: if so, that is the answer; if not, the
     * game center signs the player in.
     */
    public static void onLoginChecked(MiUserCenter center, Activity activity, LoginAdListener listener, SkipListener skipListener, Boolean signedIn) {
        if (signedIn != null && signedIn) {
            listener.result(true);
            return;
        }
        GameCenterClient.login(activity, new LoginProcessAdapter(listener));
    }

    /**
     * The game center's sign-in answer: code 0 with an account is signed in.
     */
    public static void onLoginFinished(int code, MiAccountInfo info, LoginAdListener listener) {
        boolean success = code == GameCenterClient.LOGIN_SUCCESS && info != null;
        if (success) {
            userId = info.getUid();
        }
        listener.result(success);
    }

    public static void onLoginAdResult(LoginAdListener listener, boolean success) {
        listener.result(success);
    }

    /**
     * A skipped sign-in is no sign-in.
     */
    public static void onLoginAdSkip(LoginAdListener listener) {
        listener.result(false);
    }

    @Override
    public void pay(Activity activity, String orderId, int amountInCents, PayListener listener) {
        GameCenterClient.pay(activity, orderId, amountInCents, new PayProcessAdapter(listener));
    }

    /**
     * Asks the player through the game center; a confirmed exit tells the listener and closes the
     * activity.
     */
    @Override
    public void exit(Activity activity, UserCenterListener listener) {
        GameCenterClient.exit(activity, new ExitAdapter(ValueHolder.of(listener), activity));
    }

    public static void onExitResult(int code, ValueHolder exitCallback, Activity activity) {
        if (code == GameCenterClient.EXIT_CONFIRMED) {
            exitCallback.ifPresent(listener -> ((UserCenterListener) listener).onExit());
            activity.finish();
        }
    }

    /**
     * Tells the listener whether the player is signed in, and as whom.
     */
    public static void l(UserCenterListener listener) {
        listener.onLogin(!TextUtils.isEmpty(userId), userId);
    }
}
