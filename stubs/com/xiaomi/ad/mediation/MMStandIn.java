// Stand-in for the ad mediation SDK (com.xiaomi.ad.mediation): what the stand-in's ad kinds share.
// No network: a load answers on the main thread with stand-in ads, or with an error when the
// placement id is empty; the ads show plain placeholder views that report shows, clicks and closes.
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class MMStandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MMStandIn() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        MAIN.postDelayed(r, delayMs);
    }

    public static void cancel(Runnable r) {
        MAIN.removeCallbacks(r);
    }

    /**
     * The error a load for this placement answers with, or null when it loads.
     */
    public static MMAdError loadError(String placementId) {
        return TextUtils.isEmpty(placementId) ? new MMAdError(MMAdError.LOAD_NO_PLACEMENT, "empty placement id") : null;
    }

    /**
     * A placeholder ad view: a coloured panel with the label (clicks go to onClick) and a close
     * button in its top right corner (onClose).
     */
    public static FrameLayout placeholder(Context context, String label, int color, final Runnable onClick, final Runnable onClose) {
        FrameLayout root = new FrameLayout(context);
        TextView body = new TextView(context);
        body.setText(label);
        body.setTextColor(Color.WHITE);
        body.setBackgroundColor(color);
        body.setGravity(Gravity.CENTER);
        body.setMinHeight(90);
        body.setOnClickListener(v -> onClick.run());
        root.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setText("Close");
        close.setTextColor(Color.BLACK);
        close.setBackgroundColor(Color.LTGRAY);
        close.setPadding(12, 6, 12, 6);
        close.setTag("close");
        close.setOnClickListener(v -> onClose.run());
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return root;
    }

    public static void detach(android.view.View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
