/*
 * Decides whether a view or view tree draws nothing visible. A group is transparent only if its
 * own visibility and background pass `isViewTransparent` and every non-null child passes, with
 * child groups checked recursively. For a single view, a non-visible view counts as transparent. A
 * TextView with any non-zero paint color is opaque. Otherwise the drawable decides: no drawable is
 * transparent, and an all-zero ColorDrawable is transparent.
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public final class ViewTransparencyChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isViewGroupTransparent(@NonNull ViewGroup viewGroup) {
        PatchProxy.proxy(new Object[]{viewGroup}, null, changeQuickRedirect, true, 2674, new Class[]{ViewGroup.class}, Boolean.TYPE);
        // A ViewGroup takes the background branch of `isViewTransparent`, so its own background is
        // checked before its children.
        if (!isViewTransparent(viewGroup)) {
            return false;
        }
        int childCount = viewGroup.getChildCount();
        // A childless or non-visible group is judged by its own check alone.
        if (childCount <= 0 || viewGroup.getVisibility() != 0) {
            return true;
        }
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt != null) {
                if (childAt instanceof ViewGroup) {
                    // Recursion goes as deep as the view tree, and the first opaque descendant
                    // ends the whole walk with false.
                    if (!isViewGroupTransparent((ViewGroup) childAt)) {
                        return false;
                    }
                } else if (!isViewTransparent(childAt)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isViewTransparent(@NonNull View view) {
        PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 2675, new Class[]{View.class}, Boolean.TYPE);
        // Any visibility other than VISIBLE (0) counts as transparent
        if (view.getVisibility() != 0) {
            return true;
        }
        Drawable drawable;
        if (view instanceof TextView) {
            Paint paint = ((TextView) view).getPaint();
            if (paint != null) {
                int color = paint.getColor();
                int alpha = Color.alpha(color);
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);
                // Only a text color of exactly 0x00000000 passes; opaque black 0xFF000000 has
                // alpha 255 and is opaque. Passing text still falls through to the background
                // check.
                if (alpha > 0 || red > 0 || green > 0 || blue > 0) {
                    return false;
                }
            }
            drawable = view.getBackground();
        } else if (view instanceof ImageView) {
            Drawable drawable2 = ((ImageView) view).getDrawable();
            // An ImageView's image takes precedence; its background is consulted only when there
            // is no image.
            drawable = drawable2 == null ? view.getBackground() : drawable2;
        } else {
            drawable = view.getBackground();
        }
        if (drawable == null) {
            return true;
        }
        if (drawable instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) drawable;
            int color2 = colorDrawable.getColor();
            // Alpha comes from the drawable's `getAlpha`, not from the color int. For example,
            // 0x00000000 is transparent, while 0x00FF0000 is not because red is 255.
            int alpha2 = colorDrawable.getAlpha();
            int red2 = Color.red(color2);
            int green = Color.green(color2);
            int blue = Color.blue(color2);
            return alpha2 == 0 && red2 == 0 && green == 0 && blue == 0;
        }
        // Any drawable other than a ColorDrawable, such as a bitmap or shape, is treated as
        // visible without inspecting it.
        return false;
    }
}
