package com.miui.zeus.mimo.sdk.common;

import android.view.View;

/**
 * Sets click listeners on template views that may be missing from a layout.
 */
public final class ViewClickHelper {
    private ViewClickHelper() {
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
