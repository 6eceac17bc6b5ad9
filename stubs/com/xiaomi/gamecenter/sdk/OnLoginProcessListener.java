// Stand-in for the game-center SDK (com.xiaomi.gamecenter.sdk): the end of a sign-in.
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {
    /**
     * code 0 is signed in (info holds the account); any other code is a failed sign-in.
     */
    void finishLoginProcess(int code, MiAccountInfo info);
}
