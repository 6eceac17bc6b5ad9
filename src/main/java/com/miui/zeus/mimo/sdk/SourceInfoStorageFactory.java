package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Makes the SourceInfo stores: one kept in memory, or one kept in the app's preferences.
 */
public final class SourceInfoStorageFactory {
    private static final String PREFS_NAME = "video_cache_source_info";

    private SourceInfoStorageFactory() {
    }

    /** A store for this process only. */
    public static SourceInfoStorage create() {
        return new MemoryStorage();
    }

    /** A store that outlives the process, in the app's preferences. */
    public static SourceInfoStorage create(Context context) {
        return new PreferencesStorage(context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
    }

    private static final class MemoryStorage implements SourceInfoStorage {
        private final Map<String, SourceInfo> infos = new ConcurrentHashMap<>();

        @Override
        public SourceInfo get(String url) {
            return url == null ? null : infos.get(url);
        }

        @Override
        public void put(String url, SourceInfo sourceInfo) {
            if (url != null && sourceInfo != null) {
                infos.put(url, sourceInfo);
            }
        }

        @Override
        public void release() {
            infos.clear();
        }
    }

    private static final class PreferencesStorage implements SourceInfoStorage {
        private final SharedPreferences prefs;

        PreferencesStorage(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        @Override
        public SourceInfo get(String url) {
            String value = url == null ? null : prefs.getString(url, null);
            if (value == null) {
                return null;
            }
            int split = value.indexOf(' ');
            try {
                long length = Long.parseLong(split < 0 ? value : value.substring(0, split));
                return new SourceInfo(url, length, split < 0 ? null : value.substring(split + 1));
            } catch (NumberFormatException e) {
                return null;
            }
        }

        @Override
        public void put(String url, SourceInfo sourceInfo) {
            if (url != null && sourceInfo != null) {
                String mime = sourceInfo.mime == null ? "" : " " + sourceInfo.mime;
                prefs.edit().putString(url, sourceInfo.length + mime).apply();
            }
        }

        @Override
        public void release() {
        }
    }
}
