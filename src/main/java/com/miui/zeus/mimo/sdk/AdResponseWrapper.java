package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.http.Error;

/** The error side of an ad request's answer: a code and a message for the load listener. */
public class AdResponseWrapper {
    private int code;
    private String message;

    public AdResponseWrapper() {
    }

    public AdResponseWrapper(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public AdResponseWrapper(Error error) {
        this(error.value(), error.name());
    }

    public void setErrorCode(int code) {
        this.code = code;
    }

    public void setErrorMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** Code and message in one line, for the logs. */
    public String getError() {
        return code + " " + message;
    }
}
