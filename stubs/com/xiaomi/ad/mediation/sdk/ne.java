// Stand-in for the ad mediation SDK (com.xiaomi.ad.mediation): the outcome of an HTTP request
// (code 0 with the answer's JSON, or an error code with a message or the throwable).
package com.xiaomi.ad.mediation.sdk;

import org.json.JSONObject;

public class ne {
    public final int a;
    public final String b;
    public final JSONObject c;
    public final Throwable d;

    public ne(int code) {
        this(code, null, null, null);
    }

    public ne(int code, String message) {
        this(code, message, null, null);
    }

    public ne(int code, JSONObject json) {
        this(code, null, json, null);
    }

    public ne(int code, Throwable throwable) {
        this(code, throwable == null ? null : throwable.getMessage(), null, throwable);
    }

    private ne(int code, String message, JSONObject json, Throwable throwable) {
        this.a = code;
        this.b = message;
        this.c = json;
        this.d = throwable;
    }
}
