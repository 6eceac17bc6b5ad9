/*
 * Sends ad requests to the ad server with at most 20 in flight at once. enqueue either starts a
 * request on the worker executor or parks it in a pending deque. When a request ends,
 * onRequestFinished frees its slot and starts the oldest waiting request. Each worker turns the
 * server reply into one listener callback: a parsed ad list on success, or an error wrapper
 * otherwise. It then hands the outcome to handleResponse for logging and event reporting. The two
 * deques are shared between callers and worker threads, and only the synchronized enqueue and
 * onRequestFinished touch them.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;
import com.miui.zeus.mimo.sdk.server.api.AdRequest;
import com.miui.zeus.mimo.sdk.server.api.AdResponse;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.http.URLParser;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import mimo_1011.crypto.XorCodec;

import org.json.JSONObject;

public class AdRequestQueue {
    /**
     * Code handed to the listener in place of SERVER_ERROR_CODE. It comes with a message built by
     * buildTemplate from the request's tag id and ad type.
     */
    public static final int FALLBACK_ERROR_CODE = 2002;
    public static ChangeQuickRedirect changeQuickRedirect = null;
    private static final String LOG_TAG;
    private static final String REFRESH_INTERVAL_KEY;
    public static final int SERVER_ERROR_CODE = 300255;
    private final int maxConcurrent = 20;
    /**
     * Requests waiting for a free slot, taken in FIFO order.
     */
    private final Deque<AdRequest> pendingRequests = new ArrayDeque();
    /**
     * Requests handed to the executor and not yet finished. The size of this deque is what caps
     * concurrency.
     */
    private final Deque<AdRequest> runningRequests = new ArrayDeque();
    private static final String CIRCULATION_TIME_KEY = XorCodec.decodeXor(new byte[]{}, "");

    static {
        LOG_TAG = XorCodec.decodeXor(new byte[]{}, "");
        REFRESH_INTERVAL_KEY = XorCodec.decodeXor(new byte[]{}, "");
    }

    /**
     * Returns at once; the server call and every listener callback run on a WORKER_EXECUTOR
     * thread, not the caller's.
     */
    private void executeRequest(@NonNull final AdRequest adRequest) {
        PatchProxy.proxy(new Object[]{adRequest}, this, changeQuickRedirect, false, 2144, new Class[]{AdRequest.class}, Void.TYPE);
        ThreadPools.WORKER_EXECUTOR.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2154, new Class[0], Void.TYPE);
                try {
                    try {
                        ApiResponse<AdResponse> response = AdServerFactory.getAdServer().requestAds(AppContext.getContext(), adRequest);
                        // A null reply still reaches the listener, as an empty wrapper. It is also
                        // passed to handleResponse as a failure carrying the execute-request
                        // exception step, so it is logged and reported like other failures.
                        if (response == null) {
                            AdResponseWrapper adResponseWrapper = new AdResponseWrapper();
                            AdLoadListener loadListener = adRequest.getLoadListener();
                            if (loadListener != null) {
                                loadListener.onAdLoaded(adResponseWrapper);
                            }
                            AdRequestQueue.this.handleResponse(adRequest, ApiResponse.failure(adResponseWrapper, new DiagnosisResult3(DiagnosisStep.KEY_EXCEPTION_WHEN_EXECUTE_AD_REQUEST, XorCodec.decodeXor(new byte[]{}, ""), new Throwable(XorCodec.decodeXor(new byte[]{}, "")))), false);
                            return;
                        }
                        // Success needs both the transport result and the ad response's own
                        // success flag. parseAds then attaches the request's ad config to each ad
                        // before the list reaches the listener.
                        if (response.isSuccess() && response.getData().isSuccessful()) {
                            List<BaseAdInfo> adInfos = AdRequestQueue.this.parseAds(adRequest.getAdConfig(), response.getData());
                            AdLoadListener successListener = adRequest.getLoadListener();
                            if (successListener != null) {
                                successListener.onAdsLoaded(adInfos);
                            }
                            AdRequestQueue.this.handleResponse(adRequest, response, true);
                            return;
                        }
                        AdResponseWrapper errorWrapper = new AdResponseWrapper();
                        // With no body, or a body code of 0, the transport error's code and
                        // message are used. Otherwise the server's code decides. For example,
                        // 300255 becomes 2002 with a buildTemplate message, while 204 is passed on
                        // with the server's message.
                        if (response.getData() == null || response.getData().getCode() == 0) {
                            errorWrapper.setErrorCode(response.getError().getCode());
                            errorWrapper.setErrorMessage(response.getError().getMessage());
                        } else {
                            int code = response.getData().getCode();
                            String message = response.getData().getMessage();
                            if (code == AdRequestQueue.SERVER_ERROR_CODE) {
                                errorWrapper.setErrorCode(AdRequestQueue.FALLBACK_ERROR_CODE);
                                errorWrapper.setErrorMessage(AdRequestQueue.this.buildTemplate(adRequest.getTagId(), adRequest.getAdType()));
                            } else {
                                errorWrapper.setErrorCode(code);
                                errorWrapper.setErrorMessage(message);
                            }
                        }
                        AdLoadListener errorListener = adRequest.getLoadListener();
                        if (errorListener != null) {
                            errorListener.onAdLoaded(errorWrapper);
                        }
                        AdRequestQueue.this.handleResponse(adRequest, response, false);
                    } catch (Exception e) {
                        AdResponseWrapper exceptionWrapper = new AdResponseWrapper(com.miui.zeus.mimo.sdk.server.http.Error.CALLBACK.value(), e.getMessage());
                        AdLoadListener exceptionListener = adRequest.getLoadListener();
                        if (exceptionListener != null) {
                            exceptionListener.onAdLoaded(exceptionWrapper);
                        }
                        AdRequestQueue.this.handleResponse(adRequest, ApiResponse.failure(exceptionWrapper, new DiagnosisResult3(DiagnosisStep.KEY_EXCEPTION_WHEN_EXECUTE_AD_REQUEST, null, e)), false);
                    }
                } finally {
                    // Runs on every path, including the early returns and the catch, so each
                    // started request releases its slot. Without this, runningRequests would stay
                    // full and later requests would wait in pendingRequests indefinitely.
                    AdRequestQueue.this.onRequestFinished(adRequest);
                }
            }
        });
    }

    /**
     * Synchronized with enqueue, so removing the finished request and promoting the next one
     * happen as a single step. Each finished request starts at most one pending request, which
     * keeps the running count at its cap while work is waiting.
     */
    private synchronized void onRequestFinished(AdRequest adRequest) {
        PatchProxy.proxy(new Object[]{adRequest}, this, changeQuickRedirect, false, 2149, new Class[]{AdRequest.class}, Void.TYPE);
        if (adRequest == null) {
            return;
        }
        this.runningRequests.remove(adRequest);
        if (this.pendingRequests.size() <= 0) {
            return;
        }
        AdRequest nextRequest = this.pendingRequests.poll();
        if (nextRequest == null) {
            return;
        }
        this.runningRequests.add(nextRequest);
        executeRequest(nextRequest);
    }

    /**
     * Below 20 running requests, the new one starts immediately. At 20, it is parked; for example,
     * the 21st concurrent call waits until one of the first 20 finishes.
     */
    public synchronized void enqueue(AdRequest adRequest) {
        PatchProxy.proxy(new Object[]{adRequest}, this, changeQuickRedirect, false, 2143, new Class[]{AdRequest.class}, Void.TYPE);
        if (this.runningRequests.size() < 20) {
            this.runningRequests.add(adRequest);
            executeRequest(adRequest);
        } else {
            this.pendingRequests.add(adRequest);
        }
    }

    /**
     * On success it logs the round-trip time and reports a config event. On failure it logs
     * apiResponse.describe(), passes the diagnosis to reportError, and reports a config event with
     * the response's source name and diagnosis code and text. Any exception is swallowed, so
     * reporting cannot break the worker before its finally step.
     */
    public void handleResponse(@NonNull AdRequest adRequest, @NonNull ApiResponse<AdResponse> apiResponse, boolean success) {
        PatchProxy.proxy(new Object[]{adRequest, apiResponse, new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2145, new Class[]{AdRequest.class, ApiResponse.class, Boolean.TYPE}, Void.TYPE);
        try {
            if (success) {
                // Milliseconds since the request's recorded start time; a request stamped 350 ms
                // ago logs 350.
                long elapsed = System.currentTimeMillis() - adRequest.getRequestTime();
                StringBuilder builder = new StringBuilder();
                builder.append(XorCodec.decodeXor(new byte[]{}, ""));
                builder.append(adRequest.getTagId());
                builder.append(XorCodec.decodeXor(new byte[]{}, ""));
                builder.append(elapsed);
                builder.append(XorCodec.decodeXor(new byte[]{}, ""));
                MimoLogger.info(LOG_TAG, builder.toString());
                AdEventReporter.reportAdConfigEventDetail(adRequest.getTagId(), adRequest.getAdConfig(), XorCodec.decodeXor(new byte[]{}, ""), XorCodec.decodeXor(new byte[]{}, ""), adRequest.getRequestTime(), XorCodec.decodeXor(new byte[]{}, ""), XorCodec.decodeXor(new byte[]{}, ""));
            } else {
                MimoLogger.error(LOG_TAG, XorCodec.decodeXor(new byte[]{}, "") + adRequest.getTagId() + XorCodec.decodeXor(new byte[]{}, "") + apiResponse.describe());
                reportError(adRequest, apiResponse);
                AdEventReporter.reportAdConfigEventDetail(adRequest.getTagId(), adRequest.getAdConfig(), XorCodec.decodeXor(new byte[]{}, ""), apiResponse.getSourceName(), adRequest.getRequestTime(), ApiResponse.getInfoCode(apiResponse.getInfo()), ApiResponse.getInfoText(apiResponse.getInfo()));
            }
        } catch (Exception unused) {
        }
    }

    /**
     * The diagnosis status picks what goes to TemplateAdManager. Status 0 sends only the step, 1
     * adds the error message, and 2 adds the error code and detail message. A null diagnosis or
     * any other status sends nothing.
     */
    private void reportError(@NonNull AdRequest adRequest, @NonNull ApiResponse<AdResponse> apiResponse) {
        PatchProxy.proxy(new Object[]{adRequest, apiResponse}, this, changeQuickRedirect, false, 2146, new Class[]{AdRequest.class, ApiResponse.class}, Void.TYPE);
        DiagnosisResult3 info = apiResponse.getInfo();
        if (info == null) {
            return;
        }
        try {
            if (info.getStatus() == 0) {
                TemplateAdManager.showAdWithListener(adRequest.getTagId(), DiagnosisResult2.of(info.getStep()));
            } else if (info.getStatus() == 1) {
                TemplateAdManager.showAdWithListener(adRequest.getTagId(), DiagnosisResult2.ofMessage(info.getStep(), info.getErrorMessage()));
            } else if (info.getStatus() == 2) {
                TemplateAdManager.showAdWithListener(adRequest.getTagId(), DiagnosisResult2.ofCode(info.getStep(), info.getErrorCode(), info.getDetailMessage()));
            }
        } catch (Exception unused) {
        }
    }

    /**
     * An empty list is returned when the response is null or unsuccessful. An ad whose setup
     * throws is skipped, so the result can be shorter than the server's list.
     */
    private List<BaseAdInfo> parseAds(URLParser.AdConfig adConfig, AdResponse adResponse) {
        PatchProxy.proxy(new Object[]{adConfig, adResponse}, this, changeQuickRedirect, false, 2147, new Class[]{URLParser.AdConfig.class, AdResponse.class}, List.class);
        ArrayList arrayList = new ArrayList();
        if (adResponse != null && adResponse.isSuccessful()) {
            List<BaseAdInfo> adInfos = adResponse.getAdInfos();
            JSONObject extras = adResponse.getExtras();
            for (int i = 0; i < adInfos.size(); i++) {
                try {
                    BaseAdInfo baseAdInfo = adInfos.get(i);
                    baseAdInfo.setAdConfig(adConfig);
                    applyServerExtras(extras, baseAdInfo);
                    arrayList.add(baseAdInfo);
                } catch (Exception unused) {
                }
            }
            return arrayList;
        }
        return arrayList;
    }

    /**
     * optLong and optInt return 0 for a missing or non-numeric key, so ads without these extras
     * get a refresh interval and circulation count of 0. The same server-wide extras object is
     * applied to every ad in the response.
     */
    private void applyServerExtras(JSONObject jSONObject, BaseAdInfo baseAdInfo) {
        PatchProxy.proxy(new Object[]{jSONObject, baseAdInfo}, this, changeQuickRedirect, false, 2148, new Class[]{JSONObject.class, BaseAdInfo.class}, Void.TYPE);
        if (jSONObject == null || baseAdInfo == null) {
            return;
        }
        try {
            long refreshInterval = jSONObject.optLong(REFRESH_INTERVAL_KEY);
            int circulationMaxTime = jSONObject.optInt(CIRCULATION_TIME_KEY);
            baseAdInfo.setRefreshInterval(refreshInterval);
            baseAdInfo.setCirculationMaxTime(circulationMaxTime);
        } catch (Exception e) {
            MimoLogger.errorWithThrowable(LOG_TAG, XorCodec.decodeXor(new byte[]{}, ""), e);
        }
    }

    /**
     * The ad type is compared as text against "0" and "1". For those two types, a_2 fills a
     * builder with the tag id and returns the result. Any other type gets the string from
     * XorCodec.decodeXor.
     */
    private String buildTemplate(String str, String str2) {
        PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, 2150, new Class[]{String.class, String.class}, String.class);
        if (TextUtils.equals(str2, String.valueOf(0))) {
            StringBuilder builder = new StringBuilder();
            com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.B(new byte[]{}, "", builder, str);
            return com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.u(new byte[]{}, "", builder);
        }
        if (TextUtils.equals(str2, String.valueOf(1))) {
            StringBuilder builder = new StringBuilder();
            com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.B(new byte[]{}, "", builder, str);
            return com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.u(new byte[]{}, "", builder);
        }
        return XorCodec.decodeXor(new byte[]{}, "");
    }
}
