// Stand-in for the game-center SDK (com.xiaomi.gamecenter.sdk): the answer to the exit dialog.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
