// Stand-in for the game-center SDK (com.xiaomi.gamecenter.sdk): the end of a payment.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    /**
     * code 0 is paid; any other code is unpaid.
     */
    void finishPayProcess(int code);
}
