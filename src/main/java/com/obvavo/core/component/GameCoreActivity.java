package com.obvavo.core.component;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.obvavo.ads.AdType;
import com.obvavo.ads.ObvavoAds;
import com.obvavo.ads.factory3.IntersAdFactory;
import com.obvavo.ads.factory3.NativeAdExFactory;
import com.obvavo.ads.factory3.NativeAdFactory;
import com.obvavo.ads.factory3.RewardAdFactory;
import app.ads.AuthStatusFetcher;
import app.ads.loader.AdCloseFailCallback;
import app.ads.loader.AdCloseFailListener;
import app.ads.loader.AdLoaderManager;
import app.ads.loader.AdStateListener;
import app.ads.loader.BannerAdController;
import app.ads.loader.FloatAdLoader;
import app.ads.loader.RewardCallback;
import cache.AdCacheState;
import kotlin.Unit;
import net.AuthCallback;
import net.AuthStatusResponse;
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

    private static AdCloseFailListener nativeListener(String name) {
        return new AdCloseFailListener() {
            @Override
            public void onClosed() {
                Log.i(TAG, name + " closed");
            }

            @Override
            public void onFailed() {
                Log.i(TAG, name + " failed");
            }
        };
    }

    /**
     * The game's calls into the ad layer, by the names the start command takes.
     */
    public void runEntry(String entry) {
        Log.i(TAG, "entry " + entry);
        switch (entry) {
            // start-up, device ids and channel
            case "oaid":
                new Thread(() -> Log.i(TAG, "oaid " + cn.gravity.android.oaid.OaidHelper.getOpenAdIdentifier(this))).start();
                break;
            case "channel":
                com.vivo.unionsdk.channel.ChannelInfoReader.readChannelInfo(this, channel -> Log.i(TAG, "channel " + channel));
                break;
            case "attribution":
                new app.oaid.OppoIdReader(this, getPackageName(), channel -> Log.i(TAG, "attribution channel " + channel))
                        .OnIdsAvalid(com.vivo.unionsdk.utils.Device.getDeviceAvalidIds(this));
                break;
            case "conversion":
                // an interstitial shown and clicked, as the ad listeners report them
                report.EventReporter.getInstance().onEvent("s_Interstitial");
                report.EventReporter.getInstance().onEvent("c_Interstitial");
                break;

            // ad framework, adapters and small views
            case "login": // sign in through the game center
                com.obvavo.user.UserCenterManager.getUserCenter().login(this, success -> Log.i(TAG, "login " + success
                        + " as " + com.obvavo.xiaomiAdapter.usercenter.MiUserCenter.userId));
                break;
            case "pay": // pay an order of 6.00 through the game center
                com.obvavo.user.UserCenterManager.getUserCenter().pay(this, "order-1", 600,
                        (success, code, message) -> Log.i(TAG, "pay " + (success ? "paid" : "unpaid, code " + code)));
                break;
            case "exit": // the player leaves the game (last entry: the screen closes)
                com.obvavo.user.UserCenterManager.getUserCenter().exit(this, new com.obvavo.user.UserCenterListener() {
                    @Override public void onLogin(boolean success, String userId) {
                    }

                    @Override public void onExit() {
                        Log.i(TAG, "exit confirmed");
                    }
                });
                break;
            case "splash": // the game shows its splash ad (ad space splash-1), at most once per interval
                splash.SplashLauncher.showSplash(this, new com.google.gson.Gson().fromJson("{\"id\":\"splash-1\"}",
                        com.obvavo.ads.core.conf.AdChannelGameDTO.class), 1, true);
                break;
            case "template-banner": { // a template banner in the banner area, shown once loaded
                com.obvavo.ads.BannerAd banner = new com.obvavo.ads.BannerAd(this, new com.obvavo.core.tool.MapWrapper()
                        .put("ad_placement_id", "tbanner-1").put("adType", com.obvavo.ads.AdType.NATIVE_TEMPLATE_BANNER_AD));
                banner.getAdInfo().callbacks.value = new app.ads.loader.BaseBannerListener() {
                    @Override public void onAdDismissed(ads.tasks.Ad ad) {
                        Log.i(TAG, "template banner closed");
                    }

                    @Override public void onAdLoaded(ads.tasks.Ad ad) {
                        Log.i(TAG, "template banner loaded");
                    }

                    @Override public void onError(ads.tasks.Ad ad, errors.AdErrorCode error) {
                        Log.i(TAG, "template banner failed " + error);
                    }
                };
                app.ads.loader.AdContainerHelper.getBannerContainer(this).addView(banner);
                banner.loadAd();
                break;
            }
            case "native-template": { // a native template ad, shown (close(), the callers' naming) once loaded
                ads.tasks.NativeAdWrapper nativeAd = new ads.tasks.NativeAdWrapper(this, new com.obvavo.core.tool.MapWrapper()
                        .put("ad_placement_id", "tnative-1").put("adType", com.obvavo.ads.AdType.NATIVE_TEMPLATE_AD));
                nativeAd.getAdInfo().callbacks.value = new ads.listener.ExtendedAdListener() {
                    @Override public void onAdLoaded(ads.tasks.Ad ad) {
                        nativeAd.close();
                    }

                    @Override public void onDisplayed(ads.tasks.Ad ad) {
                        Log.i(TAG, "native template shown");
                    }

                    @Override public void onAdDismissed(ads.tasks.Ad ad) {
                        Log.i(TAG, "native template closed");
                    }

                    @Override public void onAdClicked(ads.tasks.Ad ad) {
                    }

                    @Override public void onError(ads.tasks.Ad ad, errors.AdErrorCode error) {
                        Log.i(TAG, "native template failed " + error);
                    }
                };
                nativeAd.loadAd();
                break;
            }
            case "menu-terms": // the player opens the float menu and taps an item
            case "menu-privacy":
            case "menu-game":
            case "menu-feedback":
                com.obvavo.floatView.FloatMenuManager.setClickHandler(v -> Log.i(TAG, "game menu item"));
                new com.obvavo.floatView.FloatMenuManager(this).show();
                findViewById(getResources().getIdentifier("float_menu_" + entry.substring(5), "id", getPackageName())).performClick();
                break;

            // ad managers and feed ads
            case "feed-native": { // a self-rendered native ad (layout V25), shown once loaded
                ads.tasks.NativeAdWrapper ad = new ads.tasks.NativeAdWrapper(this, feedConfig(com.obvavo.ads.AdType.NATIVE_AD)
                        .put("adStyle", com.obvavo.ads.AdStyle.V25));
                ad.getAdInfo().callbacks.value = new FeedAdLog(ad::close); // close() puts a native ad on screen (the callers' naming)
                ad.loadAd();
                break;
            }
            case "feed-icon": { // a self-rendered native icon ad, shown once loaded
                ads.tasks.NativeIconAdWrapper ad = new ads.tasks.NativeIconAdWrapper(this, feedConfig(com.obvavo.ads.AdType.NATIVE_ICON_AD));
                ad.nativeIconAdApi.getAdInfo().callbacks.value = new FeedAdLog(ad::close);
                ad.loadAd();
                break;
            }
            case "feed-splash": { // a native ad as the splash, with its countdown
                ads.tasks.SplashAd ad = new ads.tasks.SplashAd(this, feedConfig(com.obvavo.ads.AdType.NATIVE_AD));
                ad.getAdInfo().callbacks.value = new FeedAdLog(ad::release2);
                ad.loadAd();
                break;
            }
            case "feed-inters": { // a self-rendered interstitial; hide() puts it on screen (the callers' naming)
                ads.tasks.InterstitialAdWrapper ad = new ads.tasks.InterstitialAdWrapper(this, feedConfig(com.obvavo.ads.AdType.NATIVE_INTERS_AD));
                ad.getAdInfo().callbacks.value = new app.ads.loader.ReportingAdListener() {
                    @Override public void onAdLoaded(ads.tasks.Ad loaded) {
                        ad.hide();
                    }

                    @Override public void onDisplayed(ads.tasks.Ad shown) {
                        super.onDisplayed(shown);
                        Log.i(TAG, "feed ad displayed " + shown.getAdType());
                    }
                };
                ad.loadAd();
                break;
            }
            case "feed-float": { // the self-rendered float icon, docked to the screen's edge
                ads.tasks.FloatIconAd ad = new ads.tasks.FloatIconAd(this, feedConfig(com.obvavo.ads.AdType.FLOAT_AD));
                ad.getAdInfo().callbacks.value = new app.ads.loader.BaseAdListener() {
                    @Override public void onAdLoaded(ads.tasks.Ad loaded) {
                        ad.hide(); // puts it on screen (the callers' naming)
                        Log.i(TAG, "feed float icon shown: " + ad.isShow());
                    }
                };
                ad.loadAd();
                break;
            }
            case "feed-banner": { // the small native icon (V51) in the banner container; a drawn mis-touch clicks it after a while
                com.obvavo.ads.BannerAd ad = new com.obvavo.ads.BannerAd(this, feedConfig(com.obvavo.ads.AdType.NATIVE_BANNER_AD)
                        .put("adStyle", com.obvavo.ads.AdStyle.V51).put("misTouch", 100));
                app.ads.loader.AdContainerHelper.getBannerContainer(this).addView(ad);
                ad.getAdInfo().callbacks.value = new app.ads.loader.BaseBannerListener() {
                    @Override public void onAdLoaded(ads.tasks.Ad loaded) {
                        Log.i(TAG, "feed banner loaded and shown " + loaded.getAdType());
                    }

                    @Override public void onAdDismissed(ads.tasks.Ad gone) {
                        Log.i(TAG, "feed banner gone " + gone.getAdType());
                    }

                    @Override public void onError(ads.tasks.Ad failed, errors.AdErrorCode error) {
                        Log.w(TAG, "feed banner error " + error);
                    }
                };
                ad.loadAd();
                break;
            }
            case "feed-kv-old": // input for feed-kv: the preferences file as the older version left it
                getSharedPreferences("obvavoConf", MODE_PRIVATE).edit().putInt("k_p_b_a_s_c", 2).commit();
                break;
            case "feed-kv": // the key-value store, which takes over the older version's preferences file
                Log.i(TAG, "kv k_p_b_a_s_c " + adcore.MmkvStore.obtain("obvavoConf").getInt("k_p_b_a_s_c", -1));
                break;
            case "preloadAds":
                IntersAdFactory.getInstance().preload(this);
                RewardAdFactory.getInstance().preload(this);
                NativeAdFactory.getInstance().preload(this);
                NativeAdExFactory.getInstance().preload(this);
                AdLoaderManager.getInstance().preload(this);
                FloatAdLoader.getInstance().preload(this);
                BannerAdController.getInstance().preload(this);
                break;
            case "banner":
                BannerAdController.getInstance().show(this);
                break;
            case "interstitial":
                IntersAdFactory.getInstance().loadAndShowIntersAd(this, null, new AdStateListener() {
                    @Override
                    public void onClosed() {
                        Log.i(TAG, "interstitial closed");
                    }

                    @Override
                    public void onDisplayed() {
                        Log.i(TAG, "interstitial shown");
                    }

                    @Override
                    public void onFailed() {
                        Log.i(TAG, "interstitial failed");
                    }
                });
                break;
            case "interstitialAutoRefresh":
                IntersAdFactory.getInstance().autoRefresh(this);
                break;
            case "native":
                NativeAdFactory.getInstance().loadAndShowNativeAd(this, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM), nativeListener("native"), 1f, null);
                break;
            case "nativeEx":
                NativeAdExFactory.getInstance().loadAndShowNativeAd(this, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM), nativeListener("nativeEx"), 1f, null);
                break;
            case "nativeIcon":
                AdLoaderManager.getInstance().loadWithRetry(this, new FrameLayout.LayoutParams(-2, -2, Gravity.END), 0, new AdCloseFailCallback() {
                    @Override
                    public void onClosed() {
                        Log.i(TAG, "native icon closed");
                    }

                    @Override
                    public void onFailed() {
                        Log.i(TAG, "native icon failed");
                    }
                }, true, 1f);
                break;
            case "floatIcon":
                FloatAdLoader.getInstance().preload(this);
                FloatAdLoader.getInstance().restartLoading(3000L, this);
                break;
            case "reward":
                RewardAdFactory.getInstance().loadAndShowRewardAd(this, new RewardCallback() {
                    @Override
                    public void onFailed() {
                        Log.i(TAG, "reward video failed");
                    }

                    @Override
                    public void onReward(boolean rewarded) {
                        Log.i(TAG, "reward video: rewarded=" + rewarded);
                    }
                });
                break;
            case "rewardAlways":
                ObvavoAds.getInstance().showRewardVideoAd(this, new RewardCallback() {
                    @Override
                    public void onFailed() {
                        Log.i(TAG, "reward video failed");
                    }

                    @Override
                    public void onReward(boolean rewarded) {
                        Log.i(TAG, "reward video: rewarded=" + rewarded);
                    }
                }, true);
                break;
            case "rewardAuto":
                ObvavoAds.getInstance().autoShowRewardVideoAd(this);
                break;
            case "rewardNoOp":
                ObvavoAds.getInstance().showNoOperationAd(this, AdType.REWARD_VIDEO_AD.getId(), 2);
                break;
            case "adIds":
                AdCacheState.getAdReporter().requestAdId("interstitial", id -> {
                    Log.i(TAG, "ad id: '" + id + "'");
                    return Unit.INSTANCE;
                });
                break;
            case "adShowReport":
                AdCacheState.getAdReporter().reportAdShowError("banner-1", "banner");
                break;
            case "authStatus":
                new AuthStatusFetcher().request(null, null, new AuthCallback() {
                    @Override
                    public void onSuccess(AuthStatusResponse response) {
                        Log.i(TAG, "auth status: authorized=" + response.isAuthorized() + " " + response.getMsg());
                    }

                    @Override
                    public void onFailed(String message) {
                        Log.i(TAG, "auth status failed: " + message);
                    }
                });
                break;

            // the ad SDK (com.miui.zeus.mimo.sdk)
            case "mimo-request": // ask for an ad of placement 1.1, show it (view event), cache its image
            case "mimo-download": // ... and download its app
            case "mimo-install": // ... whose install is then announced by the system
            case "mimo-noad": // ask for an ad without a placement
                final String mimoEntry = entry;
                requestMimoAds(entry.equals("mimo-noad") ? "" : "1.1", "1", ads -> {
                    for (com.miui.zeus.mimo.sdk.server.api.BaseAdInfo ad : ads) {
                        Log.i(TAG, "mimo ad " + ad.getId() + " " + ad.getTitle());
                        com.miui.zeus.mimo.sdk.AdEventTracker.sendEvent(com.miui.zeus.mimo.sdk.track.AdEvent.VIEW, ad);
                        com.miui.zeus.mimo.sdk.CacheStoreFactory.create().cacheAd(ad.getAssetImageUrl(), com.miui.zeus.mimo.sdk.AdCacheParams.from(ad));
                        if (mimoEntry.equals("mimo-download")) {
                            runOnUiThread(() -> com.miui.zeus.mimo.sdk.DownloadTaskManager.getInstance()
                                    .obtainTask(GameCoreActivity.this, ad, new MimoDownloadLog()));
                        } else if (mimoEntry.equals("mimo-install")) {
                            runOnUiThread(() -> {
                                com.miui.zeus.mimo.sdk.AdWebView page = new com.miui.zeus.mimo.sdk.AdWebView(GameCoreActivity.this);
                                page.setAdInfo(ad);
                                // the landing page's script starts the app's download, then the system announces its install
                                page.getLPJsCallee(GameCoreActivity.this).downloadStart(ad.getPackageName());
                                sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_PACKAGE_ADDED,
                                        android.net.Uri.parse("package:" + ad.getPackageName())));
                            });
                        }
                    }
                });
                break;
            case "mimo-video": // an ad's video: cached through the local proxy, then played in the template video view
                requestMimoAds("1.1", "1", ads -> {
                    com.miui.zeus.mimo.sdk.server.api.BaseAdInfo ad = ads.get(0);
                    com.miui.zeus.mimo.sdk.VideoCacheManager videos = com.miui.zeus.mimo.sdk.VideoCacheManager.getInstance();
                    Log.i(TAG, "mimo video " + ad.getVideoUrl() + " plays from " + videos.getProxyUrl(ad.getVideoUrl(), ad.isUseMsaDiskLruCache()));
                    videos.cacheVideo(ad);
                    runOnUiThread(() -> {
                        try {
                            com.miui.zeus.mimo.sdk.TemplateVideoView2 view = new com.miui.zeus.mimo.sdk.TemplateVideoView2(GameCoreActivity.this);
                            addContentView(view, new android.view.ViewGroup.LayoutParams(-1, -2));
                            view.setAdInfo(ad);
                        } catch (RuntimeException e) {
                            Log.e(TAG, "mimo video view stopped", e);
                        }
                    });
                });
                break;
            case "mimo-reward": // a picture ad (type 2) of placement 1.1 in the reward video screen, its image fetched first
                requestMimoAds("1.1", "2", ads -> {
                    com.miui.zeus.mimo.sdk.server.api.BaseAdInfo ad = ads.get(0);
                    java.io.File image = new java.io.File(getCacheDir(), "reward-" + ad.getId() + ".png");
                    try (java.io.InputStream in = new java.net.URL(ad.getAssetImageUrl()).openStream()) {
                        java.nio.file.Files.copy(in, image.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                        ad.setImgLocalPath(image.getPath());
                    } catch (java.io.IOException e) {
                        Log.w(TAG, "mimo reward image not fetched", e);
                    }
                    String requestId = String.valueOf(ad.getId());
                    com.miui.zeus.mimo.sdk.AdInfoCache.put(requestId, ad);
                    MimoRewardLog log = new MimoRewardLog();
                    com.miui.zeus.mimo.sdk.RewardVideoCache.getInstance().putViewListener(requestId, log);
                    com.miui.zeus.mimo.sdk.RewardVideoCache.getInstance().putDownloadListener(requestId, log);
                    startActivity(new android.content.Intent(GameCoreActivity.this, com.miui.zeus.mimo.sdk.view.RewardVideoActivity.class)
                            .putExtra(com.miui.zeus.mimo.sdk.view.RewardVideoActivity.EXTRA_REQUEST_ID, requestId));
                });
                break;
            case "mimo-reward-download": // the user taps the reward screen's download button, then the landing page downloads the app
                android.app.Activity screen = com.miui.zeus.mimo.sdk.ActivityStack.getInstance().getTopActivity();
                if (screen instanceof com.miui.zeus.mimo.sdk.view.RewardVideoActivity) {
                    try {
                        findDownloadButton(screen.getWindow().getDecorView()).performClick();
                    } catch (RuntimeException e) {
                        Log.e(TAG, "mimo reward click stopped", e);
                    }
                    // the click opened the ad's landing page, which keeps the ad under its placement
                    com.miui.zeus.mimo.sdk.server.api.BaseAdInfo rewardAd = com.miui.zeus.mimo.sdk.AdInfoCache.get("1.1");
                    com.miui.zeus.mimo.sdk.AdWebView page = new com.miui.zeus.mimo.sdk.AdWebView(this);
                    page.setDownloadID(rewardAd.getPackageName());
                    page.getLPJsCallee(this).downloadStart(rewardAd.getPackageName());
                    page.getLPJsCallee(this).downloadFinished(rewardAd.getPackageName());
                } else {
                    Log.w(TAG, "no reward screen shown");
                }
                break;
            case "mimo-landing": // a link of the ad SDK (privacy, permissions, intro) opened in its web screen
                Log.i(TAG, "mimo landing page " + com.miui.zeus.mimo.sdk.WebViewLauncher.startWebViewByUrl(this,
                        System.getProperty("mimo.asset.base", "") + "/privacy.html"));
                break;
            case "mimo-toast": // the ad SDK's toast
                try {
                    com.miui.zeus.mimo.sdk.ToastUtils.show("reward ready");
                } catch (RuntimeException e) {
                    Log.e(TAG, "mimo toast stopped", e);
                }
                break;

            default:
                Log.w(TAG, "no such entry: " + entry);
        }
    }

    private static com.obvavo.core.tool.MapWrapper feedConfig(com.obvavo.ads.AdType type) {
        return new com.obvavo.core.tool.MapWrapper().put("adType", type).put("ad_placement_id", "feed-" + type.getAdType());
    }

    /** The game's listener of a self-rendered ad: it logs each event and shows the ad once it is loaded. */
    private static final class FeedAdLog implements ads.listener.ExtendedAdListener, ads.listener.DisplayAdListener {
        private final Runnable show;

        FeedAdLog(Runnable show) {
            this.show = show;
        }

        @Override public void onAdLoaded(ads.tasks.Ad ad) {
            Log.i(TAG, "feed ad loaded " + ad.getAdType());
            show.run();
        }

        @Override public void onAdClicked(ads.tasks.Ad ad) {
            Log.i(TAG, "feed ad clicked " + ad.getAdType());
        }

        @Override public void onError(ads.tasks.Ad ad, errors.AdErrorCode error) {
            Log.w(TAG, "feed ad error " + ad.getAdType() + " " + error);
        }

        @Override public void onAdDismissed(ads.tasks.Ad ad) {
            Log.i(TAG, "feed ad dismissed " + ad.getAdType());
        }

        @Override public void onDismissed(ads.tasks.Ad ad) {
            onAdDismissed(ad);
        }

        @Override public void onDisplayed(ads.tasks.Ad ad) {
            Log.i(TAG, "feed ad displayed " + ad.getAdType());
        }

        @Override public void onReleaseSucceeded(ads.tasks.Ad ad) {
            Log.i(TAG, "feed ad released " + ad.getAdType());
        }
    }

    /** The game's listener of an ad's app download: it only logs. */
    /** Asks the ad SDK for ads of a placement and type; the loaded ones go on to onAds, a failure to the log. */
    private static void requestMimoAds(String placement, String adType,
                                       java.util.function.Consumer<java.util.List<com.miui.zeus.mimo.sdk.server.api.BaseAdInfo>> onAds) {
        new com.miui.zeus.mimo.sdk.AdRequestQueue().enqueue(new com.miui.zeus.mimo.sdk.server.api.AdRequest(placement, adType,
                new com.miui.zeus.mimo.sdk.server.http.URLParser.AdConfig(), new com.miui.zeus.mimo.sdk.AdLoadListener() {
            @Override public void onAdLoaded(com.miui.zeus.mimo.sdk.AdResponseWrapper error) {
                Log.w(TAG, "mimo ad error " + error.getCode() + " " + error.getMessage());
            }

            @Override public void onAdsLoaded(java.util.List<com.miui.zeus.mimo.sdk.server.api.BaseAdInfo> ads) {
                onAds.accept(ads);
            }
        }));
    }

    /** The first download button shown in the view tree. */
    private static android.view.View findDownloadButton(android.view.View view) {
        if (view instanceof com.miui.zeus.mimo.sdk.view.DownloadBtnView && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = findDownloadButton(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static final class MimoRewardLog implements com.miui.zeus.mimo.sdk.RewardVideoViewListener,
            com.miui.zeus.mimo.sdk.RewardVideoAd.RewardVideoDownloadListener {
        @Override public void onAdPresent() { Log.i(TAG, "mimo reward ad present"); }
        @Override public void onVideoStart() { Log.i(TAG, "mimo reward video start"); }
        @Override public void onVideoPause() { Log.i(TAG, "mimo reward video pause"); }
        @Override public void onReward() { Log.i(TAG, "mimo reward granted"); }
        @Override public void onPicAdEnd() { Log.i(TAG, "mimo reward picture ad end"); }
        @Override public void onVideoComplete() { Log.i(TAG, "mimo reward video complete"); }
        @Override public void onVideoSkip() { Log.i(TAG, "mimo reward video skip"); }
        @Override public void onAdClick() { Log.i(TAG, "mimo reward ad click"); }
        @Override public void onAdDismissed() { Log.i(TAG, "mimo reward ad dismissed"); }
        @Override public void onDownloadStarted() { Log.i(TAG, "mimo reward download started"); }
        @Override public void onDownloadProgressUpdated(int progress) { Log.i(TAG, "mimo reward download " + progress + "%"); }
        @Override public void onDownloadPaused() { Log.i(TAG, "mimo reward download paused"); }
        @Override public void onDownloadCancel() { Log.i(TAG, "mimo reward download cancelled"); }
        @Override public void onDownloadFailed(int code) { Log.i(TAG, "mimo reward download failed " + code); }
        @Override public void onDownloadFinished() { Log.i(TAG, "mimo reward download finished"); }
        @Override public void onInstallStart() { Log.i(TAG, "mimo reward install start"); }
        @Override public void onInstallFailed(int code) { Log.i(TAG, "mimo reward install failed " + code); }
        @Override public void onInstallSuccess() { Log.i(TAG, "mimo reward install success"); }
    }

    private static final class MimoDownloadLog implements com.miui.zeus.mimo.sdk.DownloadListener {
        @Override public void onDownloadStarted(com.miui.zeus.mimo.sdk.DownloadTask task) {
            Log.i(TAG, "mimo download started");
        }

        @Override public void onDownloadProgress(com.miui.zeus.mimo.sdk.DownloadTask task, int progress) {
            Log.i(TAG, "mimo download " + progress + "%");
        }

        @Override public void onDownloadSuccess(com.miui.zeus.mimo.sdk.DownloadTask task, String filePath) {
            Log.i(TAG, "mimo download done: " + filePath);
        }

        @Override public void onDownloadFailed(com.miui.zeus.mimo.sdk.DownloadTask task, int code) {
            Log.w(TAG, "mimo download failed " + code);
        }

        @Override public void onDownloadPaused(com.miui.zeus.mimo.sdk.DownloadTask task) {
            Log.i(TAG, "mimo download paused");
        }
    }
}
