package com.obvavo.ads.manager;

import android.content.Context;

import com.obvavo.ads.R;
import com.obvavo.core.AndroidApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The ad layer's settings: the platform settings shipped with the app (res/raw/ad_platform_conf.json:
 * platform, app and channel ids, the Gravity Engine keys) and the ad controls read from them
 * (intervals, switches), each with the default the callers use when it is not set.
 */
public final class ObvavoAdConfSyncManager {
    public static final Companion Companion = new Companion();
    public static final Lazy S_INSTANCE$delegate = LazyKt.lazy(ObvavoAdConfSyncManager::new);

    /**
     * When the game last asked for a splash (ms); SplashLauncher throttles on it.
     */
    public static long lastCallShowSplashAdTime;

    private JSONObject conf;

    public static ObvavoAdConfSyncManager getConfSyncManager() {
        return (ObvavoAdConfSyncManager) S_INSTANCE$delegate.getValue();
    }

    public static ObvavoAdConfSyncManager getInstance() {
        return getConfSyncManager();
    }

    private synchronized JSONObject conf() {
        if (conf == null) {
            conf = new JSONObject();
            Context context = AndroidApplication.getApplication();
            if (context != null) {
                try (InputStream in = context.getResources().openRawResource(R.raw.ad_platform_conf)) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    conf = new JSONObject(out.toString("UTF-8"));
                } catch (Exception e) {
                    // no settings: every read gives its default
                }
            }
        }
        return conf;
    }

    /**
     * The platform setting under key as text, or def when it is not set.
     */
    public String readPlatformConfWithKey(String key, String def) {
        Object value = conf().opt(key);
        return value == null || value == JSONObject.NULL ? def : String.valueOf(value);
    }

    public String obtainAssetsConfId() {
        return readPlatformConfWithKey("assetsConfId", "");
    }

    public int readConfSourceTag() {
        return conf().optInt("confSourceTag", 1);
    }

    public long obtainCallShowSplashIntervalTime() {
        return conf().optLong("callShowSplashIntervalTime", 10000L);
    }

    public long obtainCallShowRewardIntervalTime() {
        return conf().optLong("callShowRewardIntervalTime", 0L);
    }

    public long obtainNextRefreshBannerIntervalTime(long def) {
        return conf().optLong("nextRefreshBannerIntervalTime", def);
    }

    public boolean obtainControlTouchNativeAdSwitch() {
        return conf().optBoolean("controlTouchNativeAdSwitch", false);
    }

    /**
     * 0 preloads every ad; the callers skip preloading on 1 (all) and 3 (float icons).
     */
    public int obtainControlPreloadAd() {
        return conf().optInt("controlPreloadAd", 0);
    }

    public boolean checkNativeFloatEnabled() {
        return conf().optBoolean("nativeFloatEnabled", true);
    }

    /**
     * The preload switch of one kind of ad (key, e.g. "floatIconPLS"), or def when not set.
     */
    public boolean obtainPreLoadAdSwitch(String key, boolean def) {
        JSONObject switches = conf().optJSONObject("preLoadAdSwitch");
        return switches == null ? def : switches.optBoolean(key, def);
    }

    /**
     * The range {from, to} in ms of the random delay before a native icon ad clicks or closes itself.
     */
    public int[] obtainDelayClickAndCloseNativeIconAdTimeScope() {
        JSONArray range = conf().optJSONArray("delayClickAndCloseNativeIconAdTimeScope");
        if (range == null || range.length() < 2) {
            return new int[]{1000, 3000};
        }
        return new int[]{range.optInt(0), range.optInt(1)};
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
