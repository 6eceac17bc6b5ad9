package com.obvavo.core.component;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.FrameLayout;

import com.obvavo.core.AndroidApplication;

/**
 * The game's screen: the host that calls the ad layer, whose content view holds the ads' containers.
 */
public class GameCoreActivity extends Activity {
    private static final String TAG = "GameCoreActivity";

    public static String deviceId() {
        if (AndroidApplication.getApplication() == null) {
            return null;
        }
        return Settings.Secure.getString(AndroidApplication.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }

    /**
     * The game's calls into the ad layer, by the names the start command takes.
     */
    public void runEntry(String entry) {
        Log.i(TAG, "entry " + entry);
        switch (entry) {
            // start-up, device ids and channel

            // ad framework, adapters and small views

            // ad managers and feed ads

            // the ad SDK (com.miui.zeus.mimo.sdk)
            case "mimo-request": // ask the ad server for an ad of placement 1.1, then show it (view event) and cache its image
                new com.miui.zeus.mimo.sdk.AdRequestQueue().enqueue(new com.miui.zeus.mimo.sdk.server.api.AdRequest("1.1", "1",
                        new com.miui.zeus.mimo.sdk.server.http.URLParser.AdConfig(), new com.miui.zeus.mimo.sdk.AdLoadListener() {
                    @Override public void onAdLoaded(com.miui.zeus.mimo.sdk.AdResponseWrapper error) {
                        Log.w(TAG, "mimo ad error " + error.getCode() + " " + error.getMessage());
                    }

                    @Override public void onAdsLoaded(java.util.List<com.miui.zeus.mimo.sdk.server.api.BaseAdInfo> ads) {
                        for (com.miui.zeus.mimo.sdk.server.api.BaseAdInfo ad : ads) {
                            Log.i(TAG, "mimo ad " + ad.getId() + " " + ad.getTitle());
                            com.miui.zeus.mimo.sdk.AdEventTracker.sendEvent(com.miui.zeus.mimo.sdk.track.AdEvent.VIEW, ad);
                            com.miui.zeus.mimo.sdk.CacheStoreFactory.create().cacheAd(ad.getAssetImageUrl(), com.miui.zeus.mimo.sdk.AdCacheParams.from(ad));
                        }
                    }
                }));
                break;
            case "mimo-diagnosis": // the diagnosis broadcast (its action is hidden)
                sendBroadcast(new android.content.Intent(com.miui.zeus.jni.NativeUtils.a("", true)));
                break;

            default:
                Log.w(TAG, "no such entry: " + entry);
        }
    }
}
