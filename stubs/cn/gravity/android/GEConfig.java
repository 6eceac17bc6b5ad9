package cn.gravity.android;

import android.content.Context;

/**
 * Stand-in for the Gravity Engine SDK's config (cn.gravity.android.GEConfig): keeps the context,
 * the access token and the mode it is given.
 */
public class GEConfig {
    public enum ModeEnum { NORMAL, DEBUG }

    private final Context context;
    private final String accessToken;
    private ModeEnum mode = ModeEnum.NORMAL;

    private GEConfig(Context context, String accessToken) {
        this.context = context;
        this.accessToken = accessToken;
    }

    public static GEConfig getInstance(Context context, String accessToken) {
        return new GEConfig(context, accessToken);
    }

    public void setMode(ModeEnum mode) {
        this.mode = mode;
    }

    public ModeEnum getMode() {
        return mode;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Context getContext() {
        return context;
    }
}
