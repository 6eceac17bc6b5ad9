package devices;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

/**
 * The advertising id (OAID) that the device's id service hands out, for the makers' id-service
 * stand-ins: made once per device and kept in the global setting "device_oaid".
 */
public final class DeviceIds {
    private DeviceIds() {
    }

    public static synchronized String oaid(Context context) {
        String id = Settings.Global.getString(context.getContentResolver(), "device_oaid");
        if (id == null || id.isEmpty()) {
            id = UUID.randomUUID().toString();
            Settings.Global.putString(context.getContentResolver(), "device_oaid", id);
        }
        return id;
    }
}
