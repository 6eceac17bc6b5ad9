package cn.nubia.identity;

import android.os.Bundle;

import devices.DeviceIds;
import devices.ReadOnlyProvider;

/**
 * Stand-in for Nubia's identity provider (authority cn.nubia.identity): call("getOAID") answers a
 * bundle with code 0 and the id.
 */
public class IdentityProvider extends ReadOnlyProvider {
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle bundle = new Bundle();
        if ("getOAID".equals(method)) {
            bundle.putInt("code", 0);
            bundle.putString("id", DeviceIds.oaid(getContext()));
        } else {
            bundle.putInt("code", -1);
            bundle.putString("message", "unknown method " + method);
        }
        return bundle;
    }
}
