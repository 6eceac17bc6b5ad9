package cn.gravity.android;

import android.text.TextUtils;

import cn.gravity.android.utils.GELog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Gravity Engine analytics SDK (cn.gravity.android.GravityEngineSDK). It keeps
 * what it is given: the config, the initialize arguments and every tracked event, and logs each
 * under the tag "GravityEngineSDK". It sends nothing anywhere. initialize answers through the
 * callback: onFailed without an access token or client id, else onSuccess.
 */
public class GravityEngineSDK {
    private static final String TAG = "GravityEngineSDK";

    private final GEConfig config;
    private JSONObject initArgs;
    private final List<String> trackedEvents = Collections.synchronizedList(new ArrayList<>());

    private GravityEngineSDK(GEConfig config) {
        this.config = config;
    }

    public static GravityEngineSDK setupAndStart(GEConfig config) {
        GELog.i(TAG, "setupAndStart token=" + config.getAccessToken() + " mode=" + config.getMode());
        return new GravityEngineSDK(config);
    }

    public void initialize(String accessToken, String clientId, String name, String channel,
                           InitializeCallback callback, boolean enableSyncAttribution) {
        JSONObject args = new JSONObject();
        try {
            args.put("access_token", accessToken);
            args.put("client_id", clientId);
            args.put("name", name);
            args.put("channel", channel);
            args.put("enable_sync_attribution", enableSyncAttribution);
        } catch (JSONException ignored) {
        }
        initArgs = args;
        GELog.i(TAG, "initialize " + args);
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(clientId)) {
            callback.onFailed("access token or client id is empty", args);
        } else {
            callback.onSuccess(args, new JSONObject());
        }
    }

    public void track(String eventName) {
        trackedEvents.add(eventName);
        GELog.i(TAG, "track " + eventName);
    }

    public GEConfig getConfig() {
        return config;
    }

    public JSONObject getInitArgs() {
        return initArgs;
    }

    public List<String> getTrackedEvents() {
        return new ArrayList<>(trackedEvents);
    }
}
