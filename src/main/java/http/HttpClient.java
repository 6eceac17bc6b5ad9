package http;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.google.gson.Gson;
import com.obvavo.ads.core.conf.ObvavoAdNetworkConf;
import com.obvavo.core.AndroidApplication;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import callback.ResultCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The ad layer's HTTP client: JSON requests to the ad platform's servers, answers read by Gson into
 * the type asked for. The asynchronous calls hand the answer to a ResultCallback: onSuccess with
 * the object read, or onFailed with the reason (no connection, an HTTP error status, a body that
 * is not the JSON asked for).
 */
public final class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();

    public final MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
    public final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();
    private final Gson gson = new Gson();

    private HttpClient() {
    }

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    /** GET url; the answer, read as type, goes to callback. */
    public <T> void request(String url, Class<T> type, ResultCallback<? super T> callback) {
        enqueue(new Request.Builder().url(url).get().build(), type, callback);
    }

    /** POSTs params as JSON to url; the answer is the platform's reply (ObvavoAdNetworkConf). */
    public void request(String url, Map<String, ?> params, ResultCallback callback) {
        post(url, gson.toJson(params), ObvavoAdNetworkConf.class, callback);
    }

    /** GET url with the query params (as calHttpParamsString makes them), blocking; the answer read as type. */
    public <T> T request(String url, String params, Class<T> type) throws IOException {
        String fullUrl = params == null || params.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + params;
        try (Response response = client.newCall(new Request.Builder().url(fullUrl).get().build()).execute()) {
            return read(response, type);
        }
    }

    /** POSTs json to url; the answer, read as type, goes to callback. */
    public <T> void post(String url, String json, Class<T> type, ResultCallback<? super T> callback) {
        enqueue(new Request.Builder().url(url).post(RequestBody.create(json, mediaType)).build(), type, callback);
    }

    /** The app's own parameters for a request: package name and version name, URL-encoded. */
    public String calHttpParamsString() {
        Application app = AndroidApplication.getApplication();
        String packageName = app.getPackageName();
        String versionName = "";
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(packageName, 0);
            versionName = info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            // an app that cannot read its own package info sends an empty version
        }
        return "packageName=" + URLEncoder.encode(packageName, StandardCharsets.UTF_8)
                + "&versionName=" + URLEncoder.encode(versionName, StandardCharsets.UTF_8);
    }

    private <T> void enqueue(Request request, Class<T> type, ResultCallback<? super T> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailed(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                T value;
                try (Response closing = response) {
                    value = read(closing, type);
                } catch (IOException | RuntimeException e) {
                    callback.onFailed(e.getMessage());
                    return;
                }
                callback.onSuccess(value);
            }
        });
    }

    private <T> T read(Response response, Class<T> type) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
        }
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        if (type == String.class) {
            return type.cast(text);
        }
        return gson.fromJson(text, type);
    }
}
