package com.obvavo.ads.component;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.FrameLayout;

import ads.listener.DisplayAdListener;
import ads.tasks.Ad;
import ads.tasks.SplashAd;

import com.obvavo.ads.AdType;
import com.obvavo.ads.core.conf.AdChannelGameDTO;
import com.obvavo.core.tool.MapWrapper;

import errors.AdErrorCode;

/**
 * Shows the splash ad of the ad space in the extras ("splashConf") as often as asked
 * ("showSplashCountsConf"), full screen or not ("showSplashTypeConf"), then goes back to the game
 * (curActivity, the activity that asked for it).
 */
public class ObvavoSplashActivity extends Activity implements DisplayAdListener {
    private static final String TAG = "ObvavoSplashActivity";

    public static Activity curActivity;

    private AdChannelGameDTO dto;
    private int remaining;
    /** The splash being shown: its SDK listener holds it only weakly. */
    private SplashAd splashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dto = (AdChannelGameDTO) getIntent().getSerializableExtra("splashConf");
        remaining = Math.max(1, getIntent().getIntExtra("showSplashCountsConf", 1));
        if (getIntent().getBooleanExtra("showSplashTypeConf", true)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(new FrameLayout(this));
        if (dto == null) {
            finish();
            return;
        }
        showNext();
    }

    private void showNext() {
        remaining--;
        MapWrapper config = new MapWrapper()
                .put("ad_placement_id", dto.getId())
                .put("adType", AdType.positionByType(dto.getAdType(), null));
        splashAd = new SplashAd(this, config);
        splashAd.getAdInfo().callbacks.value = this;
        splashAd.release2();
    }

    private void next() {
        if (remaining > 0 && !isFinishing()) {
            showNext();
        } else {
            finish();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onDisplayed(Ad ad) {
        Log.i(TAG, "splash shown: " + ad.getPlacementId());
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.i(TAG, "splash clicked: " + ad.getPlacementId());
    }

    @Override
    public void onDismissed(Ad ad) {
        Log.i(TAG, "splash dismissed: " + ad.getPlacementId());
        next();
    }

    /**
     * The platform has no splash to show: back to the game at once.
     */
    @Override
    public void onReleaseSucceeded(Ad ad) {
        next();
    }

    @Override
    public void onError(Ad ad, AdErrorCode errorCode) {
        Log.w(TAG, "splash failed: " + errorCode);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        curActivity = null;
    }
}
