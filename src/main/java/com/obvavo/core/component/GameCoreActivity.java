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

            default:
                Log.w(TAG, "no such entry: " + entry);
        }
    }
}
