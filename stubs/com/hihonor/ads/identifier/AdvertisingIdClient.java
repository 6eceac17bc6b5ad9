package com.hihonor.ads.identifier;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for Honor's advertising-id client (com.hihonor.ads.identifier.AdvertisingIdClient): the
 * device keeps its OAID in the global setting "oaid"; the id is available when the setting holds one.
 */
public class AdvertisingIdClient {
    public static final class Info {
        public final String id;

        public Info(String id) {
            this.id = id;
        }
    }

    public static boolean isAdvertisingIdAvailable(Context context) {
        String id = Settings.Global.getString(context.getContentResolver(), "oaid");
        return id != null && !id.isEmpty();
    }

    public static Info getAdvertisingIdInfo(Context context) {
        String id = Settings.Global.getString(context.getContentResolver(), "oaid");
        if (id == null || id.isEmpty()) {
            return null;
        }
        return new Info(id);
    }
}
