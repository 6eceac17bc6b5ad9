/*
 * Reads the device's network state: the first non-loopback IPv4 address, raw or Base64-encoded,
 * and the kind of the active connection through ConnectivityManager. getNetworkSubtype reduces the
 * active connection to one int (-1 for Wi-Fi, a mobile subtype code, or 0), and
 * getNetStateFromSubtype maps that int to a NetState. isWifi, is4GNetwork and getNetStateName then
 * compare or name that NetState. Lookups swallow exceptions and fall back to a default that
 * depends on the method, and no state is kept between calls.
 */
package com.miui.zeus.mimo.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Base64;

import com.miui.zeus.mimo.sdk.utils.network.NetState;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import mimo_1011.crypto.XorCodec;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;

@SuppressLint("HardwareIds, MissingPermission")
public final class NetworkUtils {
    /**
     * 0 is also getNetworkSubtype's no-connection result; typeWifi matches the -1 it returns for
     * Wi-Fi, which getNetStateFromSubtype maps to WIFI.
     */
    public static final int typeNone = 0;
    public static final int typeWifi = -1;
    public static ChangeQuickRedirect changeQuickRedirect;

    private NetworkUtils() {
    }

    /**
     * Returns null when no local IPv4 address is found, and an empty string if encoding throws.
     * Flag 2 is Base64.NO_WRAP, so the result has no line breaks; getBytes uses the platform
     * default charset.
     */
    public static String getEncodedIp() {
        PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2850, new Class[0], String.class);
        String localIp = getLocalIp();
        String encoded = "";
        if (TextUtils.isEmpty(localIp)) {
            return null;
        }
        try {
            return Base64.encodeToString(localIp.getBytes(), 2);
        } catch (Exception e) {

            return encoded;
        }
    }

    /**
     * Walks interfaces and their addresses in the order the system lists them and returns the
     * first non-loopback IPv4 address as dotted text. Returns null when no address qualifies or
     * enumeration throws.
     */
    public static String getLocalIp() {
        PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2851, new Class[0], String.class);
        String hostAddress;
        try {
            Iterator it = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            while (it.hasNext()) {
                for (InetAddress inetAddress : Collections.list(((NetworkInterface) it.next()).getInetAddresses())) {
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        hostAddress = inetAddress.getHostAddress();

                        return hostAddress;
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        hostAddress = null;
        return hostAddress;
    }

    // Returns -1 for Wi-Fi, the mobile subtype for a mobile connection, 0 otherwise.
    public static int getNetworkSubtype(Context context) {
        PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2857,
                new Class[]{Context.class}, int.class);
        try {
            // If the service lookup fails or yields null, the resulting exception is caught and 0
            // is returned.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(XorCodec.decodeXor(new byte[]{}, ""));
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // A network that is not connected or connecting, or one that is neither Wi-Fi nor
            // mobile, falls through to 0.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return -1;
                }
                // Type 0 is ConnectivityManager.TYPE_MOBILE; the returned subtype is a
                // TelephonyManager network-type code.
                if (activeNetworkInfo.getType() == 0) {
                    return activeNetworkInfo.getSubtype();
                }
            }
        } catch (Exception e) {
        }
        return typeNone;
    }

    /**
     * True only when the subtype maps to MN4G, which means code 13 or 20.
     */
    public static boolean is4GNetwork(Context context) {
        PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2853,
                new Class[]{Context.class}, boolean.class);
        return NetState.MN4G.equals(getNetState(context));
    }

    /**
     * Returns false only when a ConnectivityManager is found and reports no active connected or
     * connecting network. A null manager or any exception gives true, so an unknown state counts
     * as connected.
     */
    public static boolean isNetworkConnected(Context context) {
        PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2854,
                new Class[]{Context.class}, boolean.class);
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(XorCodec.decodeXor(new byte[]{}, ""));
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {

                    return false;
                }

                return true;
            }

            return true;
        } catch (Exception e) {

            return true;
        }
    }

    /**
     * True only when getNetworkSubtype returned the -1 Wi-Fi marker.
     */
    public static boolean isWifi(Context context) {
        PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2852,
                new Class[]{Context.class}, boolean.class);
        return NetState.WIFI.equals(getNetState(context));
    }

    private static NetState getNetState(Context context) {
        PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2856,
                new Class[]{Context.class}, NetState.class);
        return getNetStateFromSubtype(getNetworkSubtype(context));
    }

    /**
     * Groups subtype codes into NetState generations; -1 maps to WIFI, while 0 (no connection) and
     * any unlisted code map to NONE. Example: subtype 20 gives MN4G, the same as 13.
     */
    private static NetState getNetStateFromSubtype(int subtype) {
        switch (subtype) {
            case -1:

                return NetState.WIFI;
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:

                return NetState.MN2G;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:

                return NetState.MN3G;
            case 13:

                return NetState.MN4G;
            case 20:

                return NetState.MN4G;
            default:

                return NetState.NONE;
        }
    }

    /**
     * Returns the enum constant's name, such as WIFI or NONE, so a disconnected device still gets
     * a non-null string.
     */
    public static String getNetStateName(Context context) {
        PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2855,
                new Class[]{Context.class}, String.class);
        return getNetState(context).name();
    }
}
