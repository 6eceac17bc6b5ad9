/*
 * Drives one rewarded video ad slot through the mediation SDK: createVideo builds a fresh SDK
 * video object, listener and config, loadAd starts or reuses a load, and hide queues a type-2 task
 * that attaches the listener and shows the loaded ad. State lives in three holders: videoHolder
 * keeps the SDK video, eventQueue receives the loaded ad from RewardVideoListener, and
 * listenerHolder keeps the current listener; RewardVideoTask instances queued on them carry out
 * each step. The loading flag blocks a second load while one is in flight.
 */
package reward.video;

import android.app.Activity;

import ads.tasks.RewardVideoAdWrapper;

import ads.api.RewardVideoAdApi;

import ads.info.AdStateHolderF;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.xiaomiAdapter.usercenter.MiUserCenter;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;

import ads.tasks.GlideImageLoader;

import util.ValueHolder;

public final class RewardVideoAd2 extends GlideImageLoader implements RewardVideoAdApi {

    /**
     * Set once a load call is issued and cleared by the listener when the load succeeds or fails.
     */
    public boolean loading = false;

    public final ValueHolder eventQueue = new ValueHolder();

    public final ValueHolder videoHolder = new ValueHolder();

    public RewardVideoAd2(Activity activity, MapWrapper params, RewardVideoAdWrapper ad) {
        super(activity, params, ad, new AdStateHolderF());
    }

    @Override
    public final AdStateHolderF getAdInfo() {
        return (AdStateHolderF) state;
    }

    @Override
    public final void hide() {
        RewardVideoTask task = new RewardVideoTask(this, 2);
        eventQueue.enqueue(task);
    }

    @Override
    public final boolean isReady() {
        // Needs both a stored loaded ad and the loaded flag, which onAdShown clears, so an ad
        // already shown is not reported ready.
        return eventQueue.hasValue() && loaded;
    }

    @Override
    public final AdType getAdType() {
        return config.opt("adType", null);
    }

    @Override
    public final String getPlacementId() {
        return config.opt("ad_placement_id", "");
    }

    public final void createVideo() {
        RewardVideoListener callback = new RewardVideoListener(this);
        // Each call replaces the listener, so later SDK callbacks go to the newest one; the
        // listener reaches back to this ad through a weak reference.
        listenerHolder.value = callback;
        String placementId = getPlacementId();
        Activity activity = this.activity;
        MMAdRewardVideo video = new MMAdRewardVideo(activity, placementId);
        ValueHolder videoHolder = this.videoHolder;
        videoHolder.value = video;
        ((MMAdRewardVideo) videoHolder.getValue()).onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        this.adConfig = adConfig;
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.viewWidth = 1080;
        adConfig.rewardCount = 5;
        adConfig.rewardName = "gold";
        adConfig.userId = MiUserCenter.userId;
        adConfig.setRewardVideoActivity(activity);
    }

    @Override
    public final void loadAd() {
        RewardVideoTask task = new RewardVideoTask(this, 0);
        ValueHolder videoHolder = this.videoHolder;
        videoHolder.enqueue(task);
        // no video object yet: create one and start loading directly
        if (videoHolder.value == null) {
            createVideo();
            ((MMAdRewardVideo) videoHolder.getValue()).load(adConfig,
                    (MMAdRewardVideo.RewardVideoAdListener) listenerHolder.getValue());
            loading = true;
        }
    }

    @Override
    public final void performMisTouch() {
        throw null;
    }

    @Override
    public final boolean getMisTouch() {
        throw null;
    }
}
