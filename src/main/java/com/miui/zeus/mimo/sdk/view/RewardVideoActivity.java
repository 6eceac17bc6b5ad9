package com.miui.zeus.mimo.sdk.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.miui.zeus.mimo.sdk.AdInfoCache;
import com.miui.zeus.mimo.sdk.RewardVideoAdView;
import com.miui.zeus.mimo.sdk.RewardVideoCache;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * The reward video screen: hosts a RewardVideoAdView for the ad kept in AdInfoCache under the
 * request id, with the listeners and the video frame kept in RewardVideoCache under the same id.
 * It handles orientation changes itself (the view re-lays its templates out).
 */
public class RewardVideoActivity extends Activity {
    public static final String EXTRA_REQUEST_ID = "requestId";

    private RewardVideoAdView adView;
    private String requestId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestId = getIntent().getStringExtra(EXTRA_REQUEST_ID);
        BaseAdInfo adInfo = TextUtils.isEmpty(requestId) ? null : AdInfoCache.get(requestId);
        if (adInfo == null) {
            Log.w("RewardVideoActivity", "no ad to show");
            finish();
            return;
        }
        RewardVideoCache cache = RewardVideoCache.getInstance();
        adView = new RewardVideoAdView(this);
        adView.setRewardVideoAdViewListener(cache.getViewListener(requestId));
        adView.setDownloadListener(cache.getDownloadListener(requestId));
        adView.setVideoBitmap(cache.getFrameBitmap(requestId));
        setContentView(adView);
        adView.setAdInfo(adInfo, requestId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Back is kept from the screen while the ad plays; after that the view closes it. */
    @Override
    public void onBackPressed() {
        if (adView != null) {
            adView.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        RewardVideoCache.getInstance().remove(requestId);
        super.onDestroy();
    }
}
