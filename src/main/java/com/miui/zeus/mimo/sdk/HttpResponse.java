package com.miui.zeus.mimo.sdk;

import java.io.InputStream;

/** The body of a successful GET. */
public class HttpResponse {
    private final int code;
    private final InputStream inputStream;

    public HttpResponse(int code, InputStream inputStream) {
        this.code = code;
        this.inputStream = inputStream;
    }

    public int getCode() {
        return code;
    }

    public InputStream getInputStream() {
        return inputStream;
    }
}
