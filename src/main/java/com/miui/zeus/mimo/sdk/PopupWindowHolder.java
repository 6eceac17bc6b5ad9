package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** Shows a popup view over its activity: at the top (0), in the middle (1) or at the bottom (2). */
public final class PopupWindowHolder {
    private final View view;
    private final int position;
    private PopupWindow window;

    private PopupWindowHolder(View view, int position) {
        this.view = view;
        this.position = position;
    }

    public static PopupWindowHolder create(View view, int position) {
        return new PopupWindowHolder(view, position);
    }

    public void show() {
        Context context = view.getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        View anchor = ((Activity) context).getWindow().getDecorView();
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int gravity = position == 1 ? Gravity.CENTER : position == 2 ? Gravity.BOTTOM : Gravity.TOP;
        window.showAtLocation(anchor, gravity | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
            window = null;
        }
    }
}
