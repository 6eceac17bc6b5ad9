/*
 * Web view that keeps one DownloadJsCallee per view. The callee is created lazily on first use by
 * setAdInfo, setDownloadID or the getLPJsCallee hook, so ad info and download binding go to the
 * same callee the page talks to. destroy tears the view down, then releases the callee and clears
 * it.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.util.AttributeSet;

import com.miui.zeus.landingpage.sdk.LPWebView;
import com.miui.zeus.landingpage.sdk.js.LPJsCallee;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class AdWebView extends LPWebView {

    /**
     * Null until first requested, and null again after destroy.
     */
    private DownloadJsCallee jsCallee;
    public static ChangeQuickRedirect changeQuickRedirect;

    public AdWebView(Context context) {
        super(context);
    }

    public AdWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AdWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public DownloadJsCallee getOrCreateJsCallee(Context context) {
        PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3300, new Class[]{Context.class}, DownloadJsCallee.class);
        // Only the context of the first call is used; later calls return the existing callee even
        // when given a different context.
        if (this.jsCallee == null) {
            this.jsCallee = new DownloadJsCallee(context, this);
        }
        return this.jsCallee;
    }

    public void setAdInfo(BaseAdInfo baseAdInfo) {
        PatchProxy.proxy(new Object[]{baseAdInfo}, this, changeQuickRedirect, false, 3299, new Class[]{BaseAdInfo.class}, Void.TYPE);
        // Creating the callee here means ad info set before the page asks for its callee still has
        // a place to go.
        DownloadJsCallee orCreateJsCallee = getOrCreateJsCallee(getContext());
        if (orCreateJsCallee != null) {
            orCreateJsCallee.setAdInfo(baseAdInfo);
        }
    }

    public void setDownloadID(String downloadId) {
        PatchProxy.proxy(new Object[]{downloadId}, this, changeQuickRedirect, false, 3298, new Class[]{String.class}, Void.TYPE);
        DownloadJsCallee orCreateJsCallee = getOrCreateJsCallee(getContext());
        if (orCreateJsCallee != null) {
            // The download id is handed to the callee's bindDownloadListener rather than stored on
            // the view.
            orCreateJsCallee.bindDownloadListener(downloadId);
        }
    }

    @Override // com.miui.zeus.landingpage.sdk.LPWebView
    public LPJsCallee getLPJsCallee(Context context) {
        PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3302, new Class[]{Context.class}, LPJsCallee.class);
        return getOrCreateJsCallee(context);
    }

    @Override // com.miui.zeus.landingpage.sdk.LPWebView
    public void destroy() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3301, new Class[0], Void.TYPE);
        // The web view is destroyed first. Afterwards the callee is released and the field
        // cleared, so a later getOrCreateJsCallee builds a fresh callee.
        super.destroy();
        LPJsCallee callee = this.jsCallee;
        if (callee != null) {
            callee.onDestroy();
            this.jsCallee = null;
        }
    }
}
