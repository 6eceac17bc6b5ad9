/*
 * Helpers for the guide overlay. createView gives a highlight option's view wrap-content
 * GuideLayout params that carry its margins, gravity and corner radius. getViewRect gives a view's
 * window bounds relative to an offset origin.
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class ViewFactory {
    public static View createView(ViewGroup parent, GuideHighlightOptions options) {
        View view = options.createView(parent);
        GuideLayout.GuideLayoutParams layoutParams = new GuideLayout.GuideLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.marginLeft = options.marginLeft();
        layoutParams.marginTop = options.marginTop();
        layoutParams.gravity = options.gravity();
        layoutParams.cornerRadius = options.cornerRadius();
        view.setLayoutParams(layoutParams);

        return view;
    }

    // The view's rectangle in window coordinates, shifted back by the given offsets
    public static Rect getViewRect(View targetView, int viewPointOffsetX, int viewPointOffsetY) {
        int[] location = new int[2];
        targetView.getLocationInWindow(location);
        Rect rect = new Rect();
        // The measured size is used, so an unmeasured view yields an empty rect at its location.
        rect.set(location[0], location[1], location[0] + targetView.getMeasuredWidth(), location[1] + targetView.getMeasuredHeight());
        // For example, a 100x40 view at window (50, 200) with offset (0, 80) gives Rect(50, 120,
        // 150, 160).
        rect.offset(-viewPointOffsetX, -viewPointOffsetY);
        return rect;
    }
}
