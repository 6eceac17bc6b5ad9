/*
 * Holds the outcome of one diagnosis step and turns it into a single message string. Which
 * constructor runs fixes the status: 0 for a step with an optional message, 1 when a Throwable is
 * attached, 2 when an ErrorInfo is attached. The getters expose these parts, and buildMessage
 * branches on the status to append a status-specific suffix to the message through joinNonEmpty.
 * The nested ErrorInfo carries the code, label and detail that the status-2 branch formats.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2;
import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import mimo_1011.crypto.strings.StringDecoder;

public class DiagnosisResult3 {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private int status;
    private DiagnosisStep step;
    /**
     * The errorMsg constructor argument; it leads every string buildMessage returns and is dropped
     * when null or empty.
     */
    private String prefix;
    private ErrorInfo detail;
    private Throwable error;
    public static final String TYPE_PRIMARY = StringDecoder.decode(new byte[]{}, "");
    public static final String TYPE_SECONDARY = StringDecoder.decode(new byte[]{}, "");

    public DiagnosisResult3(@NonNull DiagnosisStep step) {
        this.step = step;
        this.status = 0;
    }

    public DiagnosisResult3(@NonNull DiagnosisStep step, String errorMsg) {
        this.step = step;
        this.prefix = errorMsg;
        this.status = 0;
    }

    /**
     * Status is 1 even when error is null; getErrorMessage and buildMessage then fall back to
     * empty text.
     */
    public DiagnosisResult3(@NonNull DiagnosisStep step, String errorMsg, Throwable error) {
        this.step = step;
        this.prefix = errorMsg;
        this.error = error;
        this.status = 1;
    }

    /**
     * Status is 2 even when detail is null; buildMessage then produces no error text and returns
     * only the prefix.
     */
    public DiagnosisResult3(@NonNull DiagnosisStep step, String errorMsg, ErrorInfo detail) {
        this.step = step;
        this.prefix = errorMsg;
        this.detail = detail;
        this.status = 2;
    }

    /**
     * Returns 0 whenever no ErrorInfo is attached, which is always the case for objects built with
     * status 0 or 1.
     */
    public int getErrorCode() {
        boolean isSupported = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,2368,new Class[0],int.class).isSupported;
        return this.detail != null ? ErrorInfo.codeOf(this.detail) : 0;
    }

    /**
     * Gives an empty string rather than null when there is no ErrorInfo, but a null label inside
     * an ErrorInfo is returned as null.
     */
    public String getDetailMessage() {
        boolean isSupported = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,2369,new Class[0],String.class).isSupported;
        return this.detail != null ? ErrorInfo.labelOf(this.detail) : "";
    }

    @NonNull
    public DiagnosisStep getStep() {
        return this.step;
    }

    public String getErrorMessage() {
        boolean isSupported = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,2367,new Class[0],String.class).isSupported;
        return this.error != null ? this.error.getMessage() : "";
    }

    /**
     * The result is always the prefix followed by a suffix chosen by status, with no separator
     * added by joinNonEmpty; for example, status 1 with prefix "load" and exception message
     * "timeout" yields "loadtimeout".
     */
    public String buildMessage() {
        boolean isSupported = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,2371,new Class[0],String.class).isSupported;
        if (this.getStatus() == 0) {
            return this.joinNonEmpty(this.prefix, "");
        } else if (this.getStatus() == 1) {
            return this.joinNonEmpty(this.prefix, this.error != null ? this.error.getMessage() : "");
        } else {
            // Every status other than 0 or 1 reaches this branch, but only status 2 with a
            // non-null detail adds any error text.
            StringBuilder errorBuilder = new StringBuilder();
            String errorText;
            if (this.getStatus() == 2 && this.detail != null) {
                // The text placed before the code depends on whether the detail string equals
                // TYPE_PRIMARY, TYPE_SECONDARY or neither; a null detail falls to the third case.
                if (TextUtils.equals(this.detail.getDetail(), TYPE_PRIMARY)) {
                    errorBuilder.append(StringDecoder.decode(new byte[]{}, ""));
                } else if (TextUtils.equals(this.detail.getDetail(), TYPE_SECONDARY)) {
                    errorBuilder.append(StringDecoder.decode(new byte[]{}, ""));
                } else {
                    errorBuilder.append(StringDecoder.decode(new byte[]{}, ""));
                }

                errorBuilder.append(this.detail.getCode());
                errorText = this.detail.getLabel();
                // The separator and the label are appended only when the label is non-empty, so an
                // error without a label ends right after its numeric code.
                if (!TextUtils.isEmpty(errorText)) {
                    errorBuilder.append(StringDecoder.decode(new byte[]{}, ""));
                    if (TextUtils.equals(this.detail.getDetail(), TYPE_PRIMARY)) {
                        errorBuilder.append(StringDecoder.decode(new byte[]{}, ""));
                    } else if (TextUtils.equals(this.detail.getDetail(), TYPE_SECONDARY)) {
                        errorBuilder.append(StringDecoder.decode(new byte[]{}, ""));
                    } else {
                        errorBuilder.append(StringDecoder.decode(new byte[]{}, ""));
                    }

                    errorBuilder.append(errorText);
                }
            }

            // The error text is wrapped only when it is non-empty; otherwise the suffix is empty
            // and the prefix alone is returned.
            StringBuilder builder = new StringBuilder();
            errorText = errorBuilder.toString();
            if (!TextUtils.isEmpty(errorText)) {
                a_2.B(new byte[]{29}, "", builder, errorText);
                builder.append(StringDecoder.decode(new byte[]{}, ""));
            }

            return this.joinNonEmpty(this.prefix, builder.toString());
        }
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * Null or empty parts are skipped, so two empty parts give "" and never null.
     */
    private String joinNonEmpty(String prefix, String suffix) {
        boolean isSupported = PatchProxy.proxy(new Object[]{prefix,suffix},this,changeQuickRedirect,false,2370,new Class[]{String.class,String.class},String.class).isSupported;
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(prefix)) {
            builder.append(prefix);
        }

        if (!TextUtils.isEmpty(suffix)) {
            builder.append(suffix);
        }

        return builder.toString();
    }

    /**
     * An immutable triple; code and label form the visible part of the message, while detail only
     * selects which texts surround them in buildMessage.
     */
    public static class ErrorInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String detail;
        private int code;
        private String label;

        public ErrorInfo(int code, String label, String detail) {
            this.code = code;
            this.label = label;
            this.detail = detail;
        }

        /**
         * These static accessors return the same values as getCode and getLabel and require a
         * non-null argument.
         */
        public static int codeOf(ErrorInfo errorInfo) {
            return errorInfo.code;
        }

        public static String labelOf(ErrorInfo errorInfo) {
            return errorInfo.label;
        }

        public String getDetail() {
            return this.detail;
        }

        public int getCode() {
            return this.code;
        }

        public String getLabel() {
            return this.label;
        }
    }
}
