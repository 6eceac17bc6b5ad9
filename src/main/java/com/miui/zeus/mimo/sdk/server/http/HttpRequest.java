package com.miui.zeus.mimo.sdk.server.http;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.ApiResponse;
import com.miui.zeus.mimo.sdk.DiagnosisResult3;
import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;

/** A GET of one URL for an ad's placement (upId); the caller sets whether it follows redirects. */
public class HttpRequest {
    private final String url;
    private final String upId;
    private final boolean followRedirects;

    private HttpRequest(String url, String upId, boolean followRedirects) {
        this.url = url;
        this.upId = upId;
        this.followRedirects = followRedirects;
    }

    public static ApiResponse<HttpRequest> create(String url, String upId, boolean followRedirects) {
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return ApiResponse.failure(null, new DiagnosisResult3(DiagnosisStep.KEY_EXCEPTION_WHEN_DOWNLOAD_TO_FILE,
                    null, new IllegalArgumentException("not an http url: " + url)));
        }
        return ApiResponse.success(new HttpRequest(url, upId, followRedirects));
    }

    public String getUrl() {
        return url;
    }

    public String getUpId() {
        return upId;
    }

    public boolean isFollowRedirects() {
        return followRedirects;
    }
}
