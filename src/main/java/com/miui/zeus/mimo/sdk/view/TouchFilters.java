package com.miui.zeus.mimo.sdk.view;

import android.view.View;

import com.miui.zeus.mimo.sdk.e.AdViewRegistry;
import com.miui.zeus.mimo.sdk.f.TouchFilter;

/**
 * Registers ad views with the SDK's touch filters.
 */
public final class TouchFilters {
    private TouchFilters() {
    }

    /**
     * A new touch filter.
     */
    public static Object newFilter() {
        return new TouchFilter();
    }

    /**
     * Gives the view its touch filter, found again by the view's hashCode.
     */
    public static void register(View view, Object filter) {
        AdViewRegistry.Companion.getInstance().touchFilters.put(view.hashCode(), (TouchFilter) filter);
    }
}
