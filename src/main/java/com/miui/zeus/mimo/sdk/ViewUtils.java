/*
 * Finds and inflates views, and reads or writes String tags on them. Click-area types and a
 * boolean flag are stored as String tags keyed by ids from ResourceIds.getId. The WithClickArea
 * finders and inflaters are the plain ones plus a call to setClickAreaType, and getClickAreaType
 * and isTaggedTrue read the tags back. All the inflate overloads funnel into two methods: one uses
 * the parent's context and an attachToRoot flag, the other uses a given context and the
 * two-argument inflate.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import mimo_1011.crypto.XorCodec;

public class ViewUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T extends View> T findView(@NonNull Activity activity, @IdRes int id) {
        boolean isSupported = PatchProxy.proxy(new Object[]{activity, new Integer(id)}, null, changeQuickRedirect, true, 2692, new Class[]{Activity.class, Integer.TYPE}, View.class).isSupported;
        // The cast is unchecked, so asking for the wrong view type throws ClassCastException where
        // the caller assigns the result, not here.
        return (T) activity.findViewById(id);
    }

    public static <T extends View> boolean isTaggedTrue(@Nullable T view) {
        boolean isSupported = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 2699, new Class[]{View.class}, Boolean.TYPE).isSupported;
        if (view == null) {
            return false;
        }
        // Only a String tag is read. Any other tag type, or no tag, yields false.
        Object tag = view.getTag(ResourceIds.getId(XorCodec.decodeXor(new byte[]{}, "")));
        if (tag instanceof String) {
            try {
                // parseBoolean does not throw and gives true only for "true" in any letter case,
                // so "yes" or "1" read as false. A value written by setBooleanTag under the same
                // key reads back exactly.
                return Boolean.parseBoolean((String) tag);
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    public static <T extends View> T findViewWithClickArea(@NonNull Activity activity, @IdRes int id, ClickAreaType clickAreaType) {
        boolean isSupported = PatchProxy.proxy(new Object[]{activity, new Integer(id), clickAreaType}, null, changeQuickRedirect, true, 2693, new Class[]{Activity.class, Integer.TYPE, ClickAreaType.class}, View.class).isSupported;
        T view = (T) findView(activity, id);
        // A null view or null type skips tagging, and the view, possibly null, is returned as
        // found.
        if (!(view == null || clickAreaType == null)) {
            setClickAreaType(view, clickAreaType);
        }
        return view;
    }

    public static <T extends View> T findChildView(@NonNull View view, @IdRes int id) {
        boolean isSupported = PatchProxy.proxy(new Object[]{view, new Integer(id)}, null, changeQuickRedirect, true, 2694, new Class[]{View.class, Integer.TYPE}, View.class).isSupported;
        // Searches the view itself and its descendants, with the same unchecked cast as findView.
        return (T) view.findViewById(id);
    }

    public static <T extends View> T findChildViewWithClickArea(@NonNull View view, @IdRes int id, ClickAreaType clickAreaType) {
        boolean isSupported = PatchProxy.proxy(new Object[]{view, new Integer(id), clickAreaType}, null, changeQuickRedirect, true, 2695, new Class[]{View.class, Integer.TYPE, ClickAreaType.class}, View.class).isSupported;
        T child = (T) findChildView(view, id);
        if (!(child == null || clickAreaType == null)) {
            setClickAreaType(child, clickAreaType);
        }
        return child;
    }

    public static <T extends View> void setClickAreaType(@Nullable T view, @Nullable ClickAreaType clickAreaType) {
        boolean isSupported = PatchProxy.proxy(new Object[]{view, clickAreaType}, null, changeQuickRedirect, true, 2696, new Class[]{View.class, ClickAreaType.class}, Void.TYPE).isSupported;
        if (view == null || clickAreaType == null) {
            return;
        }
        // Stores the type's getTag string, which getClickAreaType turns back into a type through
        // ClickAreaType.typeOf.
        view.setTag(ResourceIds.getId(XorCodec.decodeXor(new byte[]{}, "")), clickAreaType.getTag());
    }

    public static <T extends View> ClickAreaType getClickAreaType(@Nullable T view) {
        boolean isSupported = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 2697, new Class[]{View.class}, ClickAreaType.class).isSupported;
        if (view == null) {
            return null;
        }
        Object tag = view.getTag(ResourceIds.getId(XorCodec.decodeXor(new byte[]{}, "")));
        // A tag that is absent or not a String gives null rather than a default type.
        if (tag instanceof String) {
            return ClickAreaType.typeOf((String) tag);
        }
        return null;
    }

    public static <T extends View> void setBooleanTag(@NonNull T view, boolean value) {
        boolean isSupported = PatchProxy.proxy(new Object[]{view, new Byte(value ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 2698, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported;
        // Stored as the String "true" or "false" because isTaggedTrue accepts only String tags.
        view.setTag(ResourceIds.getId(XorCodec.decodeXor(new byte[]{}, "")), String.valueOf(value));
    }

    // True when at least the given fraction of the view's height is visible on screen.
    public static boolean isAreaVisible(View view, double ratio) {
        boolean isSupported = PatchProxy.proxy(new Object[]{view, new Double(ratio)}, null, changeQuickRedirect, true, 2700, new Class[]{View.class, Double.TYPE}, Boolean.TYPE).isSupported;
        if (view == null) {
            return false;
        }
        // isShown is false when the view or any ancestor is not VISIBLE, or when the view is not
        // attached to a window.
        if (!view.isShown()) {
            return false;
        }
        Rect rect = new Rect();
        // getGlobalVisibleRect returns false when the view is clipped away entirely, leaving no
        // on-screen area to measure.
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        // Only the height is compared, and the width just has to be positive. With a measured
        // height of 200 and a ratio of 0.5, 100 visible pixels are needed, so a visible rect 90
        // high fails and one 120 high passes. A zero measured size, as before layout, always
        // fails.
        if (measuredHeight <= 0 || measuredWidth <= 0 || ((double) (rect.bottom - rect.top)) < ratio * ((double) measuredHeight)) {
            return false;
        }
        return true;
    }

    public static View inflateView(ViewGroup viewGroup, int layoutId) {
        boolean isSupported = PatchProxy.proxy(new Object[]{viewGroup, new Integer(layoutId)}, null, changeQuickRedirect, true, 2701, new Class[]{ViewGroup.class, Integer.TYPE}, View.class).isSupported;
        // Passes attachToRoot as false, so the new view is returned unattached and viewGroup only
        // supplies its context and layout params.
        return inflateViewWithFlagAndClickArea(viewGroup, layoutId, false, null);
    }

    public static View inflateViewWithClickArea(ViewGroup viewGroup, int layoutId, ClickAreaType clickAreaType) {
        boolean isSupported = PatchProxy.proxy(new Object[]{viewGroup, new Integer(layoutId), clickAreaType}, null, changeQuickRedirect, true, 2702, new Class[]{ViewGroup.class, Integer.TYPE, ClickAreaType.class}, View.class).isSupported;
        return inflateViewWithFlagAndClickArea(viewGroup, layoutId, false, clickAreaType);
    }

    public static View inflateViewWithFlag(ViewGroup viewGroup, int layoutId, boolean attachToRoot) {
        boolean isSupported = PatchProxy.proxy(new Object[]{viewGroup, new Integer(layoutId), new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 2703, new Class[]{ViewGroup.class, Integer.TYPE, Boolean.TYPE}, View.class).isSupported;
        return inflateViewWithFlagAndClickArea(viewGroup, layoutId, attachToRoot, null);
    }

    public static View inflateViewWithFlagAndClickArea(ViewGroup viewGroup, int layoutId, boolean attachToRoot, ClickAreaType clickAreaType) {
        boolean isSupported = PatchProxy.proxy(new Object[]{viewGroup, new Integer(layoutId), new Byte(attachToRoot ? (byte) 1 : 0), clickAreaType}, null, changeQuickRedirect, true, 2704, new Class[]{ViewGroup.class, Integer.TYPE, Boolean.TYPE, ClickAreaType.class}, View.class).isSupported;
        // viewGroup must be non-null because its context is used. With attachToRoot true, inflate
        // returns viewGroup itself, so any click-area type passed in is tagged on the parent, not
        // on the new view.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, attachToRoot);
        if (!(view == null || clickAreaType == null)) {
            setClickAreaType(view, clickAreaType);
        }
        return view;
    }

    public static View inflateViewFromContext(Context context, int layoutId) {
        boolean isSupported = PatchProxy.proxy(new Object[]{context, new Integer(layoutId)}, null, changeQuickRedirect, true, 2705, new Class[]{Context.class, Integer.TYPE}, View.class).isSupported;
        // With a null parent, the new view is returned detached and the layout params on its XML
        // root are not applied.
        return inflateViewWithParentAndClickArea(context, layoutId, null, null);
    }

    public static View inflateViewFromContextWithClickArea(Context context, int layoutId, ClickAreaType clickAreaType) {
        boolean isSupported = PatchProxy.proxy(new Object[]{context, new Integer(layoutId), clickAreaType}, null, changeQuickRedirect, true, 2706, new Class[]{Context.class, Integer.TYPE, ClickAreaType.class}, View.class).isSupported;
        return inflateViewWithParentAndClickArea(context, layoutId, null, clickAreaType);
    }

    public static View inflateViewWithParent(Context context, int layoutId, ViewGroup viewGroup) {
        boolean isSupported = PatchProxy.proxy(new Object[]{context, new Integer(layoutId), viewGroup}, null, changeQuickRedirect, true, 2707, new Class[]{Context.class, Integer.TYPE, ViewGroup.class}, View.class).isSupported;
        return inflateViewWithParentAndClickArea(context, layoutId, viewGroup, null);
    }

    public static View inflateViewWithParentAndClickArea(Context context, int layoutId, ViewGroup viewGroup, ClickAreaType clickAreaType) {
        boolean isSupported = PatchProxy.proxy(new Object[]{context, new Integer(layoutId), viewGroup, clickAreaType}, null, changeQuickRedirect, true, 2708, new Class[]{Context.class, Integer.TYPE, ViewGroup.class, ClickAreaType.class}, View.class).isSupported;
        // The two-argument inflate attaches to viewGroup when it is non-null and then returns
        // viewGroup, so the click-area tag lands on the parent. With a null viewGroup, the new
        // view itself is returned and tagged.
        View view = LayoutInflater.from(context).inflate(layoutId, viewGroup);
        if (!(view == null || clickAreaType == null)) {
            setClickAreaType(view, clickAreaType);
        }
        return view;
    }
}
