package com.vivo.vms;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import devices.DeviceIds;

/**
 * Stand-in for vivo's id provider (authority com.vivo.vms.IdProvider): .../IdentifierId/OAID and
 * .../VAID answer one row with the id in column "value".
 */
public class IdProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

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

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
