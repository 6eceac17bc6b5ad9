package cn.gravity.android.utils;

import android.util.Base64;

/** Stand-in for the Gravity Engine SDK's Base64 helper (cn.gravity.android.utils.a): encodes without line breaks. */
public class a_2 {
    public static byte[] a(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
