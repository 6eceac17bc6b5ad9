/*
 * Diagnosis record implementing DiagnosisError that ties a DiagnosisStep to either a free-text
 * message or a numeric code with error text. Each static factory creates a new instance, sets the
 * step and fills one of those two groups, leaving the other at null or 0. ofThrowable turns an
 * exception into indented stack-trace text through formatThrowable. The getters return the stored
 * fields unchanged.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import util.StringBuilderFactory;

public class DiagnosisResult2 implements DiagnosisError {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DiagnosisStep step;
    private String message;
    /**
     * Stays 0 unless ofCode or ofError sets it, so a zero code alone does not tell an unset code
     * from a real 0.
     */
    private int code;
    private String errorMsg;

    public static DiagnosisResult2 of(DiagnosisStep diagnosisStep) {
        PatchProxy.proxy(new Object[]{diagnosisStep}, null, changeQuickRedirect, true, 1987, new Class[]{DiagnosisStep.class}, DiagnosisResult2.class);
        DiagnosisResult2 diagnosisResult = new DiagnosisResult2();
        diagnosisResult.step = diagnosisStep;
        return diagnosisResult;
    }

    public int getCode() {
        return this.code;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * The message comes from formatThrowable and may be null when there is neither a stack trace
     * nor an exception message.
     */
    public static DiagnosisResult2 ofThrowable(DiagnosisStep diagnosisStep, Throwable throwable) {
        PatchProxy.proxy(new Object[]{diagnosisStep, throwable}, null, changeQuickRedirect, true, 1988, new Class[]{DiagnosisStep.class, Throwable.class}, DiagnosisResult2.class);
        DiagnosisResult2 diagnosisResult = new DiagnosisResult2();
        diagnosisResult.step = diagnosisStep;
        diagnosisResult.message = formatThrowable(throwable);
        return diagnosisResult;
    }

    public static DiagnosisResult2 ofMessage(DiagnosisStep diagnosisStep, String message) {
        PatchProxy.proxy(new Object[]{diagnosisStep, message}, null, changeQuickRedirect, true, 1989, new Class[]{DiagnosisStep.class, String.class}, DiagnosisResult2.class);
        DiagnosisResult2 diagnosisResult = new DiagnosisResult2();
        diagnosisResult.step = diagnosisStep;
        diagnosisResult.message = message;
        return diagnosisResult;
    }

    public static DiagnosisResult2 ofCode(DiagnosisStep diagnosisStep, int code, String errorMsg) {
        PatchProxy.proxy(new Object[]{diagnosisStep, new Integer(code), errorMsg}, null, changeQuickRedirect, true, 1990, new Class[]{DiagnosisStep.class, Integer.TYPE, String.class}, DiagnosisResult2.class);
        DiagnosisResult2 diagnosisResult = new DiagnosisResult2();
        diagnosisResult.step = diagnosisStep;
        diagnosisResult.code = code;
        diagnosisResult.errorMsg = errorMsg;
        return diagnosisResult;
    }

    public static DiagnosisResult2 ofError(DiagnosisStep diagnosisStep, MimoAdError mimoAdError) {
        PatchProxy.proxy(new Object[]{diagnosisStep, mimoAdError}, null, changeQuickRedirect, true, 1991, new Class[]{DiagnosisStep.class, MimoAdError.class}, DiagnosisResult2.class);
        DiagnosisResult2 diagnosisResult = new DiagnosisResult2();
        diagnosisResult.step = diagnosisStep;
        // Copies the error's ERROR_CODE and ERROR_MSG fields at this moment; mimoAdError must be
        // non-null.
        diagnosisResult.code = mimoAdError.ERROR_CODE;
        diagnosisResult.errorMsg = mimoAdError.ERROR_MSG;
        return diagnosisResult;
    }

    @Override
    public DiagnosisStep getStep() {
        return this.step;
    }

    /**
     * Prefers MimoLogger.stackTraceWithoutIp and falls back to the exception's own message when
     * that result is null or empty. Non-empty text goes to StringBuilderFactory.indent with a
     * four-space prefix, and null or empty text is returned unchanged.
     */
    private static String formatThrowable(Throwable throwable) {
        PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 1992, new Class[]{Throwable.class}, String.class);
        String stackTraceWithoutIp = MimoLogger.stackTraceWithoutIp(throwable);
        if (TextUtils.isEmpty(stackTraceWithoutIp)) {
            stackTraceWithoutIp = throwable.getMessage();
        }
        if (!TextUtils.isEmpty(stackTraceWithoutIp)) {
            return StringBuilderFactory.indent("    ", stackTraceWithoutIp);
        }
        return stackTraceWithoutIp;
    }
}
