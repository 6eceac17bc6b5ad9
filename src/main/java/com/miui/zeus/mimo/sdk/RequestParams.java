/*
 * Holds the text fields of a request as public, mutable strings with plain getters. The two
 * factories fill disjoint sets of fields. ofTokenTitleUrl sets token, title and url, and
 * ofCategoryAll sets category, subtitle, description and iconUrl. Each factory leaves the other
 * set null.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public final class RequestParams {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 媒体 key
     */
    public String token;

    /**
     * 素材的主标题
     */
    public String title;

    /**
     * 素材的说明
     */
    public String subtitle;

    /**
     * 素材的描述文字
     */
    public String description;

    /**
     * 跳转url
     */
    public String url;

    /**
     * 素材的分类
     */
    public String category;

    /**
     * 素材的图标URL
     */
    public String iconUrl;

    /**
     * Category, subtitle, description and icon URL stay null here. They can be filled afterwards
     * through the public fields.
     */
    public static RequestParams ofTokenTitleUrl(String token, String title, String url) {
        PatchProxy.proxy(new Object[]{token, title, url}, null, changeQuickRedirect, true, 2472,
                new Class[]{String.class, String.class, String.class}, RequestParams.class);
        RequestParams requestParams = new RequestParams();
        requestParams.token = token;
        requestParams.title = title;
        requestParams.url = url;
        return requestParams;
    }

    /**
     * Token, title and url stay null, so a request built here has no jump URL unless that field is
     * set afterwards.
     */
    public static RequestParams ofCategoryAll(String category, String subtitle, String description, String iconUrl) {
        PatchProxy.proxy(new Object[]{category, subtitle, description, iconUrl}, null, changeQuickRedirect, true, 2473,
                new Class[]{String.class, String.class, String.class, String.class}, RequestParams.class);
        RequestParams requestParams = new RequestParams();
        requestParams.category =category;
        requestParams.subtitle = subtitle;
        requestParams.description = description;
        requestParams.iconUrl = iconUrl;
        return requestParams;
    }

    public String getCategory() {
        return category;
    }

    public String getToken() {
        return token;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
