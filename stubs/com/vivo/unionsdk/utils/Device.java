package com.vivo.unionsdk.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.vivo.unionsdk.l.d;
import com.vivo.unionsdk.open.IdInfo;

/**
 * Stand-in for the vivo union SDK's device helper (com.vivo.unionsdk.utils.Device): reads VAID and
 * OAID from the device's id provider (content://com.vivo.vms.IdProvider/IdentifierId/...); null when
 * the device has no such provider.
 */
public class Device {
    public static IdInfo getDeviceAvalidIds(Context context) {
        String vaid = query(context, "VAID");
        String oaid = query(context, "OAID");
        if (vaid == null && oaid == null) {
            return null;
        }
        return new d(vaid, oaid);
    }

    private static String query(Context context, String id) {
        Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/" + id);
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex("value"));
            }
        } catch (Exception e) {
            LOG.e("Device", "query " + id + " failed", e);
        }
        return null;
    }
}
