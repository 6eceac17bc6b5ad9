package com.miui.zeus.mimo.sdk.utils.error;

/** An error the SDK hands to an ad's listener: a code and a message. */
public class MimoAdError {
    public final int ERROR_CODE;
    public final String ERROR_MSG;

    public MimoAdError(int errorCode, String errorMsg) {
        this.ERROR_CODE = errorCode;
        this.ERROR_MSG = errorMsg;
    }
}
