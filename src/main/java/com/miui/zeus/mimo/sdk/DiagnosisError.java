package com.miui.zeus.mimo.sdk;

/** A fault at one diagnosis step: a throwable's text (getMessage) or an error code and message. */
public interface DiagnosisError extends DiagnosisInfo {
    String getMessage();

    int getCode();

    String getErrorMsg();
}
