package com.obvavo.core.component;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.FrameLayout;

import com.obvavo.core.AndroidApplication;

/**
 * The game's screen: the host that calls the ad layer, whose content view holds the ads' containers.
 */
public class GameCoreActivity extends Activity {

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
}
