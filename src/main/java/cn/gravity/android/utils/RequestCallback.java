package cn.gravity.android.utils;

import java.io.IOException;

import callback.ResultCallback;
import http.HttpClient;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import util.ValueHolder;

/**
 * The answer of a request sent through HttpClient's OkHttp client, handed as text to the
 * ResultCallback the holder holds: onSuccess with the body of a successful answer, onFailed with
 * the reason otherwise.
 */
public final class RequestCallback implements Callback {
    public final HttpClient httpClient;
    public final ValueHolder holder;

    public RequestCallback(HttpClient httpClient, ValueHolder holder) {
        this.httpClient = httpClient;
        this.holder = holder;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ((ResultCallback) holder.value).onFailed(e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        ResultCallback callback = (ResultCallback) holder.value;
        String text;
        try (Response closing = response) {
            if (!closing.isSuccessful()) {
                callback.onFailed("HTTP " + closing.code());
                return;
            }
            ResponseBody body = closing.body();
            text = body == null ? "" : body.string();
        } catch (IOException e) {
            callback.onFailed(e.getMessage());
            return;
        }
        callback.onSuccess(text);
    }
}
