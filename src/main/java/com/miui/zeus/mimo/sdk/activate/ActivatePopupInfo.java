package com.miui.zeus.mimo.sdk.activate;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.http.URLParser;

/**
 * One "open the app you just installed" popup, made from the downloaded ad when its package is
 * installed, kept (as JSON) until it shows or its validity ends.
 */
public class ActivatePopupInfo {
    /** How long after the install the popup may still show. */
    public static final long VALID_DURATION = 60 * 60 * 1000L;
    /** 0: only on the activity the ad was shown on; otherwise on any activity. */
    public static final int SCOPE_ANY_ACTIVITY = 1;

    private long id;
    private int order;
    private long showInterval;
    private long nextShowDelay;
    private int styleType;
    private long validDuration;
    private long createTime;
    private int showScope;
    private String activityName;
    private String tagId;
    private URLParser.AdConfig adConfig;
    private String packageName;
    private String deeplink;
    private boolean remoteInstall;
    private String installExtra;
    private String image;
    private String description;
    private int position;

    public static ActivatePopupInfo create(BaseAdInfo adInfo, long createTime) {
        ActivatePopupInfo info = new ActivatePopupInfo();
        info.id = adInfo.getId();
        info.tagId = adInfo.getUpId();
        info.adConfig = adInfo.getAdConfig();
        info.packageName = adInfo.getPackageName();
        info.deeplink = adInfo.getDeeplink();
        info.image = !TextUtils.isEmpty(adInfo.getIconLocalPath()) ? adInfo.getIconLocalPath() : adInfo.getIconUrl();
        info.description = adInfo.getAppName();
        info.createTime = createTime;
        info.validDuration = VALID_DURATION;
        info.showScope = SCOPE_ANY_ACTIVITY;
        info.styleType = ActivatePopupStyleType.POPUP_A.getType();
        return info;
    }

    public long getId() { return id; }
    public int getOrder() { return order; }
    public long getShowInterval() { return showInterval; }
    public long getNextShowDelay() { return nextShowDelay; }
    public int getStyleType() { return styleType; }
    public long getValidDuration() { return validDuration; }
    public long getCreateTime() { return createTime; }
    public int getShowScope() { return showScope; }
    public String getActivityName() { return activityName; }
    public String getTagId() { return tagId; }
    public URLParser.AdConfig getAdConfig() { return adConfig; }
    public String getPackageName() { return packageName; }
    public String getDeeplink() { return deeplink; }
    public boolean isRemoteInstall() { return remoteInstall; }
    public String getInstallExtra() { return installExtra; }
    public String getImage() { return image; }
    public String getDescription() { return description; }
    public int getPosition() { return position; }
}
