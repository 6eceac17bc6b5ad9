/*
 * Shows short text in one shared Toast. Its custom TextView is built on the first call and reused
 * afterwards, with only the text replaced. dismiss drops the shared Toast, so the next call builds
 * it again.
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import mimo_1011.crypto.XorCodec;

public class ToastUtils {
    private static Toast toast;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passes duration 0, which is Toast.LENGTH_SHORT.
     */
    public static void show(String text) {
        PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 2671, new Class[]{String.class}, Void.TYPE);
        showWithDuration(text, 0);
    }

    /**
     * Styling and duration are applied only when the Toast is created; later calls change just the
     * text, so a new time has no effect until after dismiss. The text is one line, cut with an
     * ellipsis, on a white background (color -1 has every ARGB bit set) with rounded corners;
     * dipToPx converts the corner radius and padding from dp.
     */
    public static void showWithDuration(String text, int time) {
        PatchProxy.proxy(new Object[]{text, new Integer(time)}, null, changeQuickRedirect, true, 2672, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
        if (toast == null) {
            toast = new Toast(AppContext.getContext());
            TextView view = new TextView(AppContext.getContext());
            view.setText(text);
            view.setTextSize(2, 13.1f);
            view.setMaxLines(1);
            view.setEllipsize(TextUtils.TruncateAt.END);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(AndroidUtils.dipToPx(AppContext.getContext(), 10.9f));
            gradientDrawable.setColor(-1);
            view.setBackground(gradientDrawable);
            int padding = AndroidUtils.dipToPx(AppContext.getContext(), 13.1f);
            view.setPadding(padding, padding, padding, padding);
            view.setTextColor(Color.parseColor(XorCodec.decodeXor(new byte[]{}, "")));
            toast.setGravity(17, 0, 0);
            toast.setDuration(time);
            toast.setView(view);
        } else if (toast.getView() instanceof TextView) {
            ((TextView) toast.getView()).setText(text);
        }
        toast.show();
    }

    /**
     * Detaches the view and drops the reference. With no toast it does nothing.
     */
    public static void dismiss() {
        PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2673, new Class[0], Void.TYPE);
        if (toast != null) {
            toast.setView(null);
            toast = null;
        }
    }
}
