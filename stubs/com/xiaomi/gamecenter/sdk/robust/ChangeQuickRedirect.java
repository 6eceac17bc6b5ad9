package com.xiaomi.gamecenter.sdk.robust;

/**
 * Stand-in for the game-center SDK's hot-patch hook: a patch that could replace a method's body.
 * No patch is ever loaded here.
 */
public interface ChangeQuickRedirect {
}
