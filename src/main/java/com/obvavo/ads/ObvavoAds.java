package com.obvavo.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obvavo.ads.factory3.RewardAdFactory;
import com.obvavo.ads.manager.ObvavoAdConfSyncManager;
import com.obvavo.core.AndroidApplication;
import com.obvavo.core.tool.MapWrapper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import ads.tasks.AutoRewardVideoCallback;
import ads.tasks.ConditionalRewardCallback;
import ads.tasks.ShowNoOperationAdCallback;
import app.ads.CallbackRunner;
import app.ads.loader.RewardCallback;
import report.EventReporter;
import tasks.Task;

/**
 * The ad layer's facade for the game: where banners sit, which ad slots cool down, and the game's
 * web view that ads pause.
 */
public final class ObvavoAds {
    public static final Companion Companion = new Companion();
    private static volatile ObvavoAds instance;

    /**
     * When each ad slot (type and placement) was last shown or failed.
     */
    private final Map<String, Long> slotTimes = new HashMap<>();
    private final Map<AdType, Boolean> lastAllowMissTouch = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WeakReference<Activity> topActivity = new WeakReference<>(null);

    public static ObvavoAds getInstance() {
        if (instance == null) {
            synchronized (ObvavoAds.class) {
                if (instance == null) {
                    instance = new ObvavoAds();
                }
            }
        }
        return instance;
    }

    private ObvavoAds() {
        Application app = AndroidApplication.getApplication();
        if (app != null) {
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    topActivity = new WeakReference<>(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }

    private static ObvavoAdConfSyncManager conf() {
        return ObvavoAdConfSyncManager.getConfSyncManager();
    }

    /**
     * True puts banners at the top of the screen, false at the bottom ("bannerLocation" setting).
     */
    public boolean getBannerLocation() {
        return "top".equals(conf().readPlatformConfWithKey("bannerLocation", "bottom"));
    }

    /**
     * Whether float ads are rendered as native ads ("isNativeFloat" setting).
     */
    public boolean isNativeFloat() {
        return Boolean.parseBoolean(conf().readPlatformConfWithKey("isNativeFloat", "false"));
    }

    /**
     * Whether the ads of this type close themselves after they show ("autoCloseAd" setting, the
     * type names separated by commas).
     */
    public boolean isAutoCloseAd(AdType type) {
        if (type == null) {
            return false;
        }
        for (String name : conf().readPlatformConfWithKey("autoCloseAd", "").split(",")) {
            if (name.trim().equals(type.getAdType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the last ad of this type allowed a mis-touch.
     */
    public boolean getLastIsAllowMissTouch(AdType type) {
        Boolean allowed = lastAllowMissTouch.get(type);
        return allowed != null && allowed;
    }

    /**
     * Whether the ad slot is still cooling down after its last show or failure.
     */
    public boolean checkSingleAdInCD(AdType type, String placementId) {
        return checkSingleAdInCD(type, placementId, false);
    }

    /**
     * With start, the slot's cool-down starts now (after a show, a close or a failure) and false
     * is returned; otherwise tells whether less than the "singleAdCDTime" setting (ms) has passed
     * since it started.
     */
    public synchronized boolean checkSingleAdInCD(AdType type, String placementId, boolean start) {
        String key = type + "/" + placementId;
        long now = System.currentTimeMillis();
        if (start) {
            slotTimes.put(key, now);
            return false;
        }
        Long last = slotTimes.get(key);
        long cd = Long.parseLong(conf().readPlatformConfWithKey("singleAdCDTime", "10000"));
        return last != null && now - last < cd;
    }

    /**
     * Reports an event with its data to the event listeners.
     */
    public void onEventObject(String event, MapWrapper data) {
        EventReporter.getInstance().onEventObject(event, data);
    }

    /**
     * Runs the task on the main thread after the delay (ms).
     */
    public void delayCall(long delayMs, Task task) {
        mainHandler.postDelayed(new CallbackRunner(task), delayMs);
    }

    /**
     * Resumes the game's web views (and their timers) once an ad has left the screen.
     */
    /**
     * Shows a reward video; with alwaysReward the game hears every shown video as earned.
     */
    public void showRewardVideoAd(Activity activity, RewardCallback callback, boolean alwaysReward) {
        RewardAdFactory.getInstance().loadAndShowRewardAd(activity, new ConditionalRewardCallback(callback, alwaysReward));
    }

    /**
     * Shows reward videos one after another, each callShowRewardIntervalTime ms after the last one
     * ended; an interval of 0 (the default) leaves automatic reward videos off.
     */
    public void autoShowRewardVideoAd(Activity activity) {
        long interval = conf().obtainCallShowRewardIntervalTime();
        if (interval <= 0) {
            return;
        }
        delayCall(interval, new Task() {
            @Override
            public void run() {
                RewardAdFactory.getInstance().loadAndShowRewardAd(activity, new AutoRewardVideoCallback(activity, ObvavoAds.this));
            }
        });
    }

    /**
     * Shows the ad of adType (an AdType id) while the player does nothing, retryCount times at
     * most, one after the other. Only reward videos report their end to this chain.
     */
    public void showNoOperationAd(Activity activity, int adType, int retryCount) {
        if (retryCount <= 0 || AdType.positionById(adType, null) != AdType.REWARD_VIDEO_AD) {
            return;
        }
        RewardAdFactory.getInstance().loadAndShowRewardAd(activity, new ShowNoOperationAdCallback(this, activity, adType, retryCount));
    }

    public void resumeWebView() {
        Activity activity = topActivity.get();
        if (activity != null) {
            resumeWebViews(activity.getWindow().getDecorView());
        }
    }

    private static void resumeWebViews(View view) {
        if (view instanceof WebView) {
            ((WebView) view).onResume();
            ((WebView) view).resumeTimers();
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                resumeWebViews(group.getChildAt(i));
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
