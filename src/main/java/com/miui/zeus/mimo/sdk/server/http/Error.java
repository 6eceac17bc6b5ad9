package com.miui.zeus.mimo.sdk.server.http;

/** Errors of the SDK's own request path, apart from the codes the ad server sends. */
public enum Error {
    /** The request or its callback threw. */
    CALLBACK(-100);

    private final int value;

    Error(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
