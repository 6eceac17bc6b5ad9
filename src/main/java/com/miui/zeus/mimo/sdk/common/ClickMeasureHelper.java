package com.miui.zeus.mimo.sdk.common;

import android.view.View;

import com.miui.zeus.mimo.sdk.AdTimeoutTask;
import com.miui.zeus.mimo.sdk.DisplaySize;
import com.miui.zeus.mimo.sdk.Entry;

/**
 * Measures a click for its report: where on screen the clicked view, the ad's root, its close
 * view and its download views were (each view's centre), the ad's size, and whether the click was
 * simulated.
 */
public final class ClickMeasureHelper {
    private final Builder builder;

    private ClickMeasureHelper(Builder builder) {
        this.builder = builder;
    }

    public AdTimeoutTask measure() {
        AdTimeoutTask store = new AdTimeoutTask();
        store.name = builder.simulated ? "simulated" : "user";
        store.config = builder.viewEventInfo;
        long now = System.currentTimeMillis();
        put(store, "click", builder.clickView, now);
        put(store, "root", builder.rootView, now);
        put(store, "close", builder.closeView, now);
        if (builder.downloadViews != null) {
            for (int i = 0; i < builder.downloadViews.length; i++) {
                put(store, "download" + i, builder.downloadViews[i], now);
            }
        }
        store.size = store.entryMap.size();
        return store;
    }

    private static void put(AdTimeoutTask store, String name, View view, long time) {
        if (view == null) {
            return;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        store.putEntry(name, new Entry(location[0] + view.getWidth() / 2f, location[1] + view.getHeight() / 2f, time));
    }

    public static final class Builder {
        private View clickView;
        private View rootView;
        private View closeView;
        private View[] downloadViews;
        private DisplaySize viewEventInfo;
        private boolean simulated;

        public void setClickView(View view) {
            this.clickView = view;
        }

        public void setRootView(View view) {
            this.rootView = view;
        }

        public void setCloseView(View view) {
            this.closeView = view;
        }

        public void setDownloadViews(View[] views) {
            this.downloadViews = views;
        }

        public void setViewEventInfo(DisplaySize info) {
            this.viewEventInfo = info;
        }

        public void setSimulated(boolean simulated) {
            this.simulated = simulated;
        }

        public ClickMeasureHelper build() {
            return new ClickMeasureHelper(this);
        }
    }
}
