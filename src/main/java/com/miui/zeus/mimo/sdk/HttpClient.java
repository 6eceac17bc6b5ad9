package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.net.HttpURLConnection;
import java.net.URL;

/** Runs an HttpRequest (GET) and hands back the response's body, or the failure. */
public class HttpClient {
    public ApiResponse<HttpResponse> execute(HttpRequest request, int timeoutMillis) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setInstanceFollowRedirects(request.isFollowRedirects());
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                connection.disconnect();
                return ApiResponse.failure(null, new DiagnosisResult3(DiagnosisStep.KEY_EXCEPTION_WHEN_DOWNLOAD_TO_FILE,
                        null, new Exception("http " + code)));
            }
            return ApiResponse.success(new HttpResponse(code, connection.getInputStream()));
        } catch (Exception e) {
            return ApiResponse.failure(null, new DiagnosisResult3(DiagnosisStep.KEY_EXCEPTION_WHEN_DOWNLOAD_TO_FILE, null, e));
        }
    }
}
