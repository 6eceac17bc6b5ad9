package cn.gravity.android;

import org.json.JSONObject;

/** Stand-in for the Gravity Engine SDK's initialize callback (cn.gravity.android.InitializeCallback). */
public interface InitializeCallback {
    void onFailed(String msg, JSONObject jsonObject);

    void onSuccess(JSONObject responseJson, JSONObject clientInfo);
}
