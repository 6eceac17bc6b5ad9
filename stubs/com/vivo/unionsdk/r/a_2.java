package com.vivo.unionsdk.r;

/** Stand-in for the vivo union SDK's request error (com.vivo.unionsdk.r.a): code and message. */
public class a_2 {
    private final int code;
    private final String msg;

    public a_2(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /** The error code. */
    public int OooO00o() {
        return code;
    }

    /** The error message. */
    public String OooO0O0() {
        return msg;
    }
}
