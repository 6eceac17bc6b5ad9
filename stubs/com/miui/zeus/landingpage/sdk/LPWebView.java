package com.miui.zeus.landingpage.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.miui.zeus.landingpage.sdk.js.LPJsCallee;

/**
 * Stand-in for the landing-page SDK's WebView: a plain WebView that, before its first page,
 * hands the page the subclass's JS callee (under the name {@link #JS_NAME}), through which the
 * page reports its app download and install.
 */
public class LPWebView extends WebView {
    public static final String JS_NAME = "LPJsCallee";
    private boolean calleeAdded;

    public LPWebView(Context context) {
        super(context);
    }

    public LPWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LPWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The page's JS callee; none by default. */
    public LPJsCallee getLPJsCallee(Context context) {
        return null;
    }

    @Override
    public void loadUrl(String url) {
        if (!calleeAdded) {
            calleeAdded = true;
            LPJsCallee callee = getLPJsCallee(getContext());
            if (callee != null) {
                getSettings().setJavaScriptEnabled(true);
                addJavascriptInterface(callee, JS_NAME);
            }
        }
        super.loadUrl(url);
    }

    @Override
    public void destroy() {
        removeJavascriptInterface(JS_NAME);
        super.destroy();
    }
}
