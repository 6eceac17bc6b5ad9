/*
 * Carries the outcome of an API call: a data payload, an error held in an AdResponseWrapper plus a
 * DiagnosisResult3, or both at once. Every constructor is private, so instances come only from the
 * static factories, and the final fields fix a response once it is built. isSuccess counts a
 * response as successful only when data is present and both error and info are absent. describe,
 * getInfoText and getInfoCode turn the diagnosis into text for logs or callers.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.http.Error;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import mimo_1011.crypto.XorCodec;

/**
 * API响应(可能是成功响应,也可能出现错误)
 */
public class ApiResponse<T> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final T data;
    private final AdResponseWrapper error;
    private final DiagnosisResult3 info;

    /**
     * Success constructor: it leaves error and info null, which is what isSuccess later requires.
     */
    private ApiResponse(T data) {
        this.data = data;
        this.error = null;
        this.info = null;
    }

    private ApiResponse(AdResponseWrapper error, DiagnosisResult3 info) {
        this.data = null;
        this.error = error;
        this.info = info;
    }

    /**
     * The raw Error is wrapped in a new AdResponseWrapper even when it is null, so a response
     * built this way always has a non-null error.
     */
    private ApiResponse(Error error, DiagnosisResult3 info) {
        this(new AdResponseWrapper(error), info);
    }

    private ApiResponse(T data, Error error, DiagnosisResult3 info) {
        this(data, new AdResponseWrapper(error), info);
    }

    private ApiResponse(T data, AdResponseWrapper error, DiagnosisResult3 info) {
        this.data = data;
        this.error = error;
        this.info = info;
    }

    public AdResponseWrapper getError() {
        return error;
    }

    /**
     * Returns the name of the diagnosis step constant, or null when there is no diagnosis.
     */
    public String getSourceName() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2381, new Class[0], String.class);
        if (info != null) {
            return info.getStep().name();
        }
        return null;
    }

    /**
     * The error text comes first, after a prefix. The separator is added only when the diagnosis
     * message is non-empty, and then the message itself. With neither error nor info the result is
     * an empty string.
     */
    public String describe() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2382, new Class[0], String.class);
        StringBuilder des = new StringBuilder();
        if (error != null) {
            des.append(XorCodec.decode(new byte[]{}, "")).append(error.getError());
        }
        if (info == null) {
            return des.toString();
        }
        String infoStr = info.buildMessage();
        if (!TextUtils.isEmpty(infoStr)) {
            des.append(XorCodec.decode(new byte[]{}, ""));
        }
        des.append(infoStr);
        return des.toString();
    }

    public DiagnosisResult3 getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }

    /**
     * For example, success(x) gives true, result(x, null, info) with a non-null info gives false
     * even though data is present, and success(null) gives false.
     */
    public boolean isSuccess() {
        return data != null && error == null && info == null;
    }

    public static <T> ApiResponse<T> success(T data) {
        PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 2383,
                new Class[]{Object.class}, ApiResponse.class);
        return new ApiResponse<>(data);
    }

    public static <T> ApiResponse<T> failure(AdResponseWrapper errorResponse, DiagnosisResult3 info) {
        PatchProxy.proxy(new Object[]{errorResponse, info}, null, changeQuickRedirect, true, 2384,
                new Class[]{AdResponseWrapper.class, DiagnosisResult3.class}, ApiResponse.class);
        return new ApiResponse<T>(errorResponse, info);
    }

    public static <T> ApiResponse<T> failureFromError(Error error, DiagnosisResult3 info) {
        PatchProxy.proxy(new Object[]{error, info}, null, changeQuickRedirect, true, 2385,
                new Class[]{Error.class, DiagnosisResult3.class}, ApiResponse.class);
        return new ApiResponse<T>(error, info);
    }

    /**
     * Unlike result, this wraps the Error, so the response always has a non-null error and
     * isSuccess is false even when data is given.
     */
    public static <T> ApiResponse<T> resultWithError(T data, Error error, DiagnosisResult3 info) {
        PatchProxy.proxy(new Object[]{data, error, info}, null, changeQuickRedirect, true, 2386,
                new Class[]{Object.class, Error.class, DiagnosisResult3.class}, ApiResponse.class);
        return new ApiResponse<T>(data, error, info);
    }

    /**
     * Stores all three values as given, so passing a null error and null info with non-null data
     * yields a successful response.
     */
    public static <T> ApiResponse<T> result(T data, AdResponseWrapper error, DiagnosisResult3 info) {
        PatchProxy.proxy(new Object[]{data, error, info}, null, changeQuickRedirect, true, 2387,
                new Class[]{Object.class, AdResponseWrapper.class, DiagnosisResult3.class}, ApiResponse.class);
        return new ApiResponse<T>(data, error, info);
    }

    /**
     * Status 2 selects the diagnosis's detail message, and every other status falls back to the
     * built message. A null info yields null.
     */
    public static String getInfoText(DiagnosisResult3 info) {
        PatchProxy.proxy(new Object[]{info}, null, changeQuickRedirect, true, 2388,
                new Class[]{DiagnosisResult3.class}, String.class);
        if (info == null) {
            return null;
        }
        if (info.getStatus() == 2) {
            return info.getDetailMessage();
        } else {
            return info.buildMessage();
        }
    }

    /**
     * Only status 2 carries a code, returned as a decimal string, so an error code of 5 becomes
     * "5". Other statuses and a null info give null.
     */
    public static String getInfoCode(DiagnosisResult3 info) {
        PatchProxy.proxy(new Object[]{info}, null, changeQuickRedirect, true, 2389,
                new Class[]{DiagnosisResult3.class}, String.class);
        if (info == null) {
            return null;
        }
        if (info.getStatus() == 2) {
            return String.valueOf(info.getErrorCode());
        } else {
            return null;
        }
    }
}
