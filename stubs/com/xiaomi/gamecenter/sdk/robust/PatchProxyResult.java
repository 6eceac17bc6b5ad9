package com.xiaomi.gamecenter.sdk.robust;

/**
 * Stand-in for the hot-patch hook's answer: whether a patch ran instead of the method, and its result.
 */
public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
