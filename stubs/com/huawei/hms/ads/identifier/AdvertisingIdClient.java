package com.huawei.hms.ads.identifier;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for Huawei's advertising-id client (com.huawei.hms.ads.identifier.AdvertisingIdClient):
 * the device keeps its OAID in the global setting "pps_oaid" and the tracking limit in
 * "pps_track_limit"; the id is available when the setting holds one.
 */
public class AdvertisingIdClient {
    public static final class Info {
        private final String id;
        private final boolean limitAdTracking;

        public Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }

    public static boolean isAdvertisingIdAvailable(Context context) {
        String id = Settings.Global.getString(context.getContentResolver(), "pps_oaid");
        return id != null && !id.isEmpty();
    }

    public static Info getAdvertisingIdInfo(Context context) {
        String id = Settings.Global.getString(context.getContentResolver(), "pps_oaid");
        if (id == null || id.isEmpty()) {
            return null;
        }
        boolean limit = "true".equals(Settings.Global.getString(context.getContentResolver(), "pps_track_limit"));
        return new Info(id, limit);
    }
}
