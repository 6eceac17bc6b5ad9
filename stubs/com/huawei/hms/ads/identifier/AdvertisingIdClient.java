package com.huawei.hms.ads.identifier;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for Huawei's advertising-id client (com.huawei.hms.ads.identifier.AdvertisingIdClient):
 * the device keeps its OAID in the global setting "pps_oaid"; the id is available when the setting
 * holds one.
 */
public class AdvertisingIdClient {
    public static final class Info {
        private final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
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
        return new Info(id);
    }
}
