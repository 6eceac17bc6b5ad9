package com.miui.zeus.mimo.sdk;

import android.graphics.Bitmap;

import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** The reward video screen as the Activity that hosts it drives it. */
public interface RewardHost {
    void setAdInfo(BaseAdInfo adInfo, String cacheKey);

    void setDownloadListener(BaseMimoDownloadListener listener);

    void setMute(boolean mute);

    void setRewardVideoAdViewListener(RewardVideoViewListener listener);

    void setRewardViewCreateListener(RewardVideoAdView.RewardViewCreateListener listener);

    void setVideoBitmap(Bitmap bitmap);

    void pause();

    void resume();

    void destroy();

    /** True when the screen closed itself; false keeps the screen (the Activity does not finish). */
    boolean onBackPressed();
}
