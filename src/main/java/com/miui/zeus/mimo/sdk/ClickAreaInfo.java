/*
 * A holder that ties a click area's type to a page URL, a title and an AdTimeoutTask callback. The
 * constructor sets all four fields, and no shown method changes them afterwards.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;

public final class ClickAreaInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ClickAreaType clickAreaType;
    private String pageUrl;
    private String title;
    private AdTimeoutTask callback;

    /**
     * The title comes first and the URL second. Both are Strings, so passing them in swapped order
     * still compiles.
     */
    public ClickAreaInfo(String title, String pageUrl, ClickAreaType clickAreaType, AdTimeoutTask callback) {
        this.title = title;
        this.pageUrl = pageUrl;
        this.clickAreaType = clickAreaType;
        this.callback = callback;
    }

    public ClickAreaType getClickAreaType() {
        return this.clickAreaType;
    }

    public String getPageUrl() {
        return this.pageUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public AdTimeoutTask getCallback() {
        return this.callback;
    }
}
