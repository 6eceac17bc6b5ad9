package com.meizu.flyme.openidsdk;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import devices.DeviceIds;
import devices.ReadOnlyProvider;

/**
 * Stand-in for Meizu's open-id provider (authority com.meizu.flyme.openidsdk): the id named in the
 * selection args ("oaid") comes back in column "value".
 */
public class OpenIdProvider extends ReadOnlyProvider {
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (selectionArgs == null || selectionArgs.length == 0 || !"oaid".equals(selectionArgs[0])) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
        cursor.addRow(new Object[]{DeviceIds.oaid(getContext())});
        return cursor;
    }
}
