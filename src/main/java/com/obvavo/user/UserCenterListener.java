package com.obvavo.user;

/**
 * The game's listener of the account service: the player's sign-in state, and the exit the player
 * confirmed.
 */
public interface UserCenterListener {
    void onLogin(boolean success, String userId);

    void onExit();
}
