/*
 * Runnable base that runs execute() and catches anything it throws, logging it under the task's
 * tag with its name, so a failing task never propagates to the thread running it.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import mimo_1011.crypto.XorCodec;

public abstract class NamedTask implements Runnable {

    private String tag;
    private String name;
    private boolean silent;
    public static ChangeQuickRedirect changeQuickRedirect;

    public NamedTask(String tag, String name) {
        this(tag, name, false);
    }

    public NamedTask(String tag, String name, boolean silent) {
        this.tag = StringHelper.nullToEmpty(tag);
        this.name = StringHelper.nullToEmpty(name);
        this.silent = silent;
    }

    @Override
    public final void run() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2818, new Class[0], Void.TYPE);
        try {
            execute();
        } catch (Throwable throwable) {
            MimoLogger.errorWithThrowable(this.tag, String.format(XorCodec.decodeXor(new byte[]{}, ""), this.name), throwable);
        }
    }

    public abstract void execute() throws Exception;
}
