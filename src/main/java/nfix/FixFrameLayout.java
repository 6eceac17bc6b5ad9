/*
 * A FrameLayout that lets a touch filter replace each incoming touch event before normal dispatch.
 * Both constructors register the view with TouchFilters as soon as it is built, so a filter can be
 * in place before any event arrives. The two-argument constructor can also host a child view that
 * fills the whole frame. dispatchTouchEvent looks up a filter in the ad view registry singleton,
 * using this view's hashCode as the key. It then hands either the filter's replacement event or
 * the original event to the standard FrameLayout dispatch.
 */
package nfix;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.view.TouchFilters;

import coroutine.context.Preconditions;

import java.nio.charset.StandardCharsets;

import kotlin.Lazy;

public final class FixFrameLayout extends FrameLayout {
    public FixFrameLayout(Context context) {
        super(context);
        Preconditions.checkParameter(context);
        // Registration happens after the context check, on every instance built through this
        // constructor.
        TouchFilters.register(this, TouchFilters.newFilter());
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        MotionEvent transformedEvent;
        Preconditions.checkParameter(event);
        event.getX();
        event.getY();
        Lazy config = com.miui.zeus.mimo.sdk.e.AdViewRegistry.INSTANCE;
        // The registry is fetched on each touch event, not cached in a field, so each lookup uses
        // the registry's current filter map.
        com.miui.zeus.mimo.sdk.e.AdViewRegistry sdkManager = com.miui.zeus.mimo.sdk.e.AdViewRegistry.Companion.getInstance();
        sdkManager.getClass();
        // a handler registered for this view may replace the event
        com.miui.zeus.mimo.sdk.f.TouchFilter filter = sdkManager.touchFilters.get(hashCode());
        // When no filter is stored under this view's hashCode, or the filter returns null, the
        // original event goes on unchanged.
        if (filter != null && (transformedEvent = filter.filter(event)) != null) {
            event = transformedEvent;
        }
        // the strings decoded below are not used further
        byte[] encoded1 = {-128, -125, 118, -87, 62, -29, -7, -51, -66, -58, -65, -123, 123, -101, 118, -19, -26, -63,
                -107, -50, -88, -78, 51};
        byte[] key1 = {-58, -22, 14, -17, 76, -126, -108, -88, -14, -89};
        int index1 = 0;
        int keyIndex1 = 0;
        while (index1 < 23) {
            if (keyIndex1 >= 10) {
                keyIndex1 = 0;
            }
            encoded1[index1] ^= key1[keyIndex1];
            index1++;
            keyIndex1++;
        }
        new String(encoded1, StandardCharsets.UTF_8);
        byte[] encoded2 = {-22, -56, 71, 6, 3, -120, -110, -57, -117};
        byte[] key2 = {-29, -89, 53, 111, 100, -31, -4, -98, -74, -120, 127, -69, 33, -112, 18, 59, -118, 45, -65};
        int index2 = 0;
        int keyIndex2 = 0;
        while (index2 < 9) {
            if (keyIndex2 >= 19) {
                keyIndex2 = 0;
            }
            encoded2[index2] ^= key2[keyIndex2];
            index2++;
            keyIndex2++;
        }
        new String(encoded2, StandardCharsets.UTF_8);
        byte[] encoded3 = {-85, -49, -47, -115, -61, -113};
        byte[] key3 = {-94, -95, -76, -6, -101, -78, 118, 94, -31, -83, 71, -46, -89, 83, -6, -109, -97, -48, -86};
        int index3 = 0;
        int keyIndex3 = 0;
        while (index3 < 6) {
            if (keyIndex3 >= 19) {
                keyIndex3 = 0;
            }
            encoded3[index3] ^= key3[keyIndex3];
            index3++;
            keyIndex3++;
        }
        new String(encoded3, StandardCharsets.UTF_8);
        event.getX();
        byte[] encoded4 = {36, 28, -91, 43, -88, 56};
        byte[] key4 = {45, 114, -64, 92, -15, 5, 10, -43, -31, -125, 85, -1, -55, -63};
        int index4 = 0;
        int keyIndex4 = 0;
        while (index4 < 6) {
            if (keyIndex4 >= 14) {
                keyIndex4 = 0;
            }
            encoded4[index4] ^= key4[keyIndex4];
            index4++;
            keyIndex4++;
        }
        new String(encoded4, StandardCharsets.UTF_8);
        event.getY();
        // Only one event is passed to the superclass: the replacement when there is one, otherwise
        // the original.
        return super.dispatchTouchEvent(event);
    }

    /**
     * This constructor skips the context check done by the one-argument constructor but registers
     * the view the same way.
     */
    public FixFrameLayout(Context context, View view) {
        super(context);
        TouchFilters.register(this, TouchFilters.newFilter());
        // A null view leaves the frame empty and otherwise still registered.
        if (view != null) {
            // -1 is MATCH_PARENT for both width and height, so the child fills the frame.
            addView(view, new FrameLayout.LayoutParams(-1, -1));
        }
    }
}
