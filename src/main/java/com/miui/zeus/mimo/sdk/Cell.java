/*
 * Holds a mutable position (posX, posY) and an enabled flag, with plain accessors, next to a set
 * of integer STATE_ constants. toString joins posY, enabled and posX in that order, each after a
 * decoded label, so Y is printed before X.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import mimo_1011.crypto.XorCodec;

public class Cell {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int STATE_CANCELED = 5;
    public static final int STATE_DONE = 3;
    public static final int STATE_FAILED = 4;
    public static final int STATE_IDLE = 0;
    public static final int STATE_NONE = -1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_RUNNING = 1;
    /**
     * Starts true for every cell, and no method here changes it; only direct writes to this public
     * field do.
     */
    public boolean enabled = true;
    public int posX;
    public int posY;

    public Cell(int i, int i1) {
        this.posX = i;
        this.posY = i1;
    }

    public void setPosX(int posX2) {
        this.posX = posX2;
    }

    public int getPosX() {
        return this.posX;
    }

    public void setPosY(int posY2) {
        this.posY = posY2;
    }

    public int getPosY() {
        return this.posY;
    }

    @Override
    public String toString() {
        PatchProxy.proxy(new Object[0], this, Cell.changeQuickRedirect, false, 2126, new Class[0], String.class);
        return XorCodec.decodeXor(new byte[]{}, "") + this.posY + XorCodec.decodeXor(new byte[]{}, "") + this.enabled + XorCodec.decodeXor(new byte[]{}, "") + this.posX + "";
    }
}
