package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.HashMap;

import mimo_1011.crypto.strings.StringDecoder;

/**
 * Helpers the compiled code calls with one of its hidden strings (data, key). None is decoded:
 * a hidden string reads as StringDecoder gives it, the empty string.
 */
public final class a_2 {
    private a_2() {
    }

    /** builder with the hidden string appended, as text. */
    public static String u(byte[] data, String key, StringBuilder builder) {
        return builder.append(StringDecoder.decode(data, key)).toString();
    }

    /** Appends the hidden string and then value to builder. */
    public static StringBuilder B(byte[] data, String key, StringBuilder builder, Object value) {
        return builder.append(StringDecoder.decode(data, key)).append(value);
    }

    /** builder with the hidden string and value appended, as text. */
    public static String v(byte[] data, String key, StringBuilder builder, Object value) {
        return B(data, key, builder, value).toString();
    }

    /**
     * The view whose class the hidden string names, made for context. The name reads as empty,
     * so there is no such class and the result is null.
     */
    public static Object g(byte[] data, String key, Context context) {
        return newView(StringDecoder.decode(data, key), Context.class, context);
    }

    /** As g, for the context of group. */
    public static Object h(byte[] data, String key, ViewGroup group) {
        return newView(StringDecoder.decode(data, key), Context.class, group.getContext());
    }

    private static Object newView(String className, Class<?> argType, Object arg) {
        if (className.isEmpty()) {
            return null;
        }
        try {
            return Class.forName(className).getConstructor(argType).newInstance(arg);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** RelativeLayout params of width and height with the one rule (verb). */
    public static RelativeLayout.LayoutParams l(int width, int height, int verb) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(verb);
        return params;
    }

    /** A map of the one entry. */
    public static HashMap w(Object key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }
}
