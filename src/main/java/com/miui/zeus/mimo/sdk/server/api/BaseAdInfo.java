package com.miui.zeus.mimo.sdk.server.api;

import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.click.ClickEventType;
import com.miui.zeus.mimo.sdk.server.http.URLParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One ad as the ad server returns it (read from the response's JSON with Gson), plus what the
 * SDK adds while it serves the ad: the request's config, the local copies of its assets, the
 * download start time and the player chosen.
 */
public class BaseAdInfo {
    private long id;
    private String upId;
    private String title;
    private String summary;
    private String brand;
    private String packageName;
    private String landingPageUrl;
    private String deeplink;
    private String actionUrl;
    private String iconUrl;
    private String videoUrl;
    private List<String> assetUrls = new ArrayList<>();
    private String assetOrientation;
    private long adPictureLooperDuration;
    private String adMark;
    private String appName;
    private String templateAppName;
    private String appVersion;
    private String appDeveloper;
    private String appPrivacy;
    private String appPermission;
    private String appIntroduction;
    private float appRatingScore;
    private String appCommentNum;
    private String totalDownloadNum;
    private String apkSize;
    private List<String> appTags = new ArrayList<>();
    private boolean appDownloadAd;
    private boolean useAppElements;
    private boolean verticalAd;
    private boolean shakeNeed;
    private boolean showFullVideoTips;
    private boolean showTopCard;
    private boolean popupActivate;
    private boolean useMsaDiskLruCache;
    private boolean fastModeVideo;
    private boolean useXiaomiVideoPlayer;
    /** Milliseconds of play after which the skip button shows; a negative value never shows it. */
    private long skipAfter = -1;
    /** What skipping does: 0 closes the ad, 2 first asks to stay until the reward, else the end page shows. */
    private int skipMode;
    /** What a click does per click area (ClickAreaType tag); an area not named opens the ad as usual. */
    private Map<String, ClickEventType> clickEventTypes;
    private String guideToastText;
    private int installGuideToastType;
    private int incentiveDetainStyle;
    private int marketScreenshotType = -1;
    private String adPassBack;
    private List<String> viewMonitorUrls;
    private List<String> clickMonitorUrls;
    private List<String> playMonitorUrls;
    private List<String> stopMonitorUrls;
    private List<String> finishMonitorUrls;
    private String dspWeight;
    private long price;
    private long ecpm;

    private transient URLParser.AdConfig adConfig;
    private transient String iconLocalPath;
    private transient String imgLocalPath;
    private transient String videoLocalPath;
    private transient List<String> appScreenshotsLocalPath = new ArrayList<>();
    private transient long refreshInterval;
    private transient int circulationMaxTime;
    private transient long downloadStartTime;
    private transient String videoPlayerType;
    private transient boolean buttonDownload;

    public long getId() { return id; }
    public String getUpId() { return upId; }
    public String getTitle() { return title; }
    public String getSummary() { return summary; }
    public String getBrand() { return brand; }
    public String getPackageName() { return packageName; }
    public String getLandingPageUrl() { return landingPageUrl; }
    public String getDeeplink() { return deeplink; }
    /** The app's download (APK) URL of an app download ad. */
    public String getActionUrl() { return actionUrl; }
    public String getIconUrl() { return iconUrl; }
    public String getVideoUrl() { return videoUrl; }
    public String getAssetOrientation() { return assetOrientation; }
    public long getAdPictureLooperDuration() { return adPictureLooperDuration; }
    public String getAppName() { return appName; }
    /** The app's name, else the ad's title. */
    public String getAppNameOrTitle() { return TextUtils.isEmpty(appName) ? title : appName; }
    public String getTemplateAppName() { return TextUtils.isEmpty(templateAppName) ? appName : templateAppName; }
    public String getAppVersion() { return appVersion; }
    public String getAppDeveloper() { return appDeveloper; }
    public String getAppPrivacy() { return appPrivacy; }
    public String getAppPermission() { return appPermission; }
    public String getAppIntroduction() { return appIntroduction; }
    public float getAppRatingScore() { return appRatingScore; }
    public String getAppCommentNum() { return appCommentNum; }
    public String getTotalDownloadNum() { return totalDownloadNum; }
    public String getApkSize() { return apkSize; }
    public List<String> getAppTags() { return appTags != null ? appTags : new ArrayList<>(); }
    public boolean isAppDownloadAd() { return appDownloadAd; }
    public boolean isUseAppElements() { return useAppElements; }
    public boolean isVerticalAd() { return verticalAd; }
    public boolean isShakeNeed() { return shakeNeed; }
    public boolean isShowFullVideoTips() { return showFullVideoTips; }
    public boolean isShowTopCard() { return showTopCard; }
    public boolean isPopupActivate() { return popupActivate; }
    public boolean isUseMsaDiskLruCache() { return useMsaDiskLruCache; }
    public boolean isFastModeVideo() { return fastModeVideo; }
    public boolean isUseXiaomiVideoPlayer() { return useXiaomiVideoPlayer; }
    public String getGuideToastText() { return guideToastText; }
    public int getInstallGuideToastType() { return installGuideToastType; }
    public int getIncentiveDetainStyle() { return incentiveDetainStyle; }
    public int getMarketScreenshotType() { return marketScreenshotType; }
    public String getAdPassBack() { return adPassBack; }
    public List<String> getViewMonitorUrls() { return viewMonitorUrls; }
    public List<String> getClickMonitorUrls() { return clickMonitorUrls; }
    public List<String> getPlayMonitorUrls() { return playMonitorUrls; }
    public List<String> getStopMonitorUrls() { return stopMonitorUrls; }
    public List<String> getFinishMonitorUrls() { return finishMonitorUrls; }
    public String getDspWeight() { return dspWeight; }
    public long getPrice() { return price; }
    public long getEcpm() { return ecpm; }

    public boolean isVideoAd() {
        return !TextUtils.isEmpty(videoUrl);
    }

    /** The first image asset, the one a picture ad shows. */
    public String getAssetImageUrl() {
        return assetUrls != null && !assetUrls.isEmpty() ? assetUrls.get(0) : null;
    }

    /** The creative the ad links out with: its video, else its first image. */
    public String getFirstAssetUrl() {
        return isVideoAd() ? videoUrl : getAssetImageUrl();
    }

    public CharSequence getAdMarkSpannable() {
        return adMark == null ? null : new SpannableString(adMark);
    }

    public boolean isShowSkipButton(long playedMillis, long durationMillis) {
        return skipAfter >= 0 && (playedMillis >= skipAfter || playedMillis >= durationMillis);
    }

    public static int getSkipMode(BaseAdInfo adInfo) {
        return adInfo != null ? adInfo.skipMode : 0;
    }

    public ClickEventType typeOf(ClickAreaType clickAreaType) {
        ClickEventType type = clickAreaType != null && clickEventTypes != null ? clickEventTypes.get(clickAreaType.getTag()) : null;
        return type != null ? type : ClickEventType.CLICK_NO_AUTO_DOWNLOAD;
    }

    public URLParser.AdConfig getAdConfig() { return adConfig; }
    public void setAdConfig(URLParser.AdConfig adConfig) { this.adConfig = adConfig; }
    public String getIconLocalPath() { return iconLocalPath; }
    public void setIconLocalPath(String path) { this.iconLocalPath = path; }
    public String getImgLocalPath() { return imgLocalPath; }
    public void setImgLocalPath(String path) { this.imgLocalPath = path; }
    public void setVideoLocalPath(String path) { this.videoLocalPath = path; }
    public List<String> getAppScreenshotsLocalPath() { return appScreenshotsLocalPath; }

    public File getVideoLocalFile() {
        if (TextUtils.isEmpty(videoLocalPath)) {
            return null;
        }
        File file = new File(videoLocalPath);
        return file.exists() ? file : null;
    }

    /** The local copy when there is one; the Xiaomi player streams the URL otherwise, as fast mode does. */
    public Uri getVideoUri(boolean useXiaomiPlayer) {
        File local = getVideoLocalFile();
        if (local != null) {
            return Uri.fromFile(local);
        }
        return (useXiaomiPlayer || fastModeVideo) && videoUrl != null ? Uri.parse(videoUrl) : null;
    }

    public long getRefreshInterval() { return refreshInterval; }
    public void setRefreshInterval(long refreshInterval) { this.refreshInterval = refreshInterval; }
    public int getCirculationMaxTime() { return circulationMaxTime; }
    public void setCirculationMaxTime(int circulationMaxTime) { this.circulationMaxTime = circulationMaxTime; }
    public long getDownloadStartTime() { return downloadStartTime; }
    public void setDownloadStartTime(long downloadStartTime) { this.downloadStartTime = downloadStartTime; }
    public String getVideoPlayerType() { return videoPlayerType; }
    public void setVideoPlayerType(String videoPlayerType) { this.videoPlayerType = videoPlayerType; }
    public boolean isButtonDownload() { return buttonDownload; }
    public void setButtonDownload(boolean buttonDownload) { this.buttonDownload = buttonDownload; }
}
