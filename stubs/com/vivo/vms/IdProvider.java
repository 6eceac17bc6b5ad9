package com.vivo.vms;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import devices.DeviceIds;
import devices.ReadOnlyProvider;

/**
 * Stand-in for vivo's id provider (authority com.vivo.vms.IdProvider): .../IdentifierId/OAID and
 * .../VAID answer one row with the id in column "value".
 */
public class IdProvider extends ReadOnlyProvider {
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String id = uri.getLastPathSegment();
        if (!"OAID".equals(id) && !"VAID".equals(id)) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
        String oaid = DeviceIds.oaid(getContext());
        cursor.addRow(new Object[]{"OAID".equals(id) ? oaid : "vaid-" + oaid.substring(0, 8)});
        return cursor;
    }
}
