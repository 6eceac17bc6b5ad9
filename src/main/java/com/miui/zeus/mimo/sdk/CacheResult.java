package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;

/** The outcome of a cache step: a value, or the diagnosis step that failed with its message. */
public class CacheResult<T> {
    private final T value;
    private final DiagnosisStep step;
    private final String message;

    private CacheResult(T value, DiagnosisStep step, String message) {
        this.value = value;
        this.step = step;
        this.message = message;
    }

    public static <T> CacheResult<T> of(T value) {
        return new CacheResult<>(value, null, null);
    }

    public static <T> CacheResult<T> ofMessage(DiagnosisStep step, String message) {
        return new CacheResult<>(null, step, message);
    }

    public boolean isSuccess() {
        return step == null;
    }

    public T getValue() {
        return value;
    }

    public DiagnosisStep getStep() {
        return step;
    }

    public String getMessage() {
        return message;
    }
}
