package com.obvavo.user;

import android.app.Activity;

import com.obvavo.xiaomiAdapter.usercenter.MiUserCenter;

/**
 * Holds the account service of the platform the app ships with.
 */
public final class UserCenterManager {
    private static final UserCenter USER_CENTER = new MiUserCenter();

    private UserCenterManager() {
    }

    public static UserCenter getUserCenter() {
        return USER_CENTER;
    }

    /**
     * Signs the player in and tells the listener how it went.
     */
    public static void k(final UserCenterListener listener, Activity activity) {
        USER_CENTER.login(activity, success -> MiUserCenter.l(listener));
    }
}
