package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.r.h;

/** Stand-in for the vivo union SDK's channel reply (com.vivo.unionsdk.channel.e): code, message and channel. */
public class e_2 extends h {
    private int code;
    private String msg;
    private String channel;

    /** The reply code. */
    public int OooO00o() {
        return code;
    }

    public void OooO00o(int code) {
        this.code = code;
    }

    /** The reply message. */
    public String OooO0Oo() {
        return msg;
    }

    public void OooO0O0(String msg) {
        this.msg = msg;
    }

    /** The channel. */
    public String OooO0OO() {
        return channel;
    }

    public void OooO00o(String channel) {
        this.channel = channel;
    }
}
