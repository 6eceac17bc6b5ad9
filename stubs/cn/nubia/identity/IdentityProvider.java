package cn.nubia.identity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import devices.DeviceIds;

/**
 * Stand-in for Nubia's identity provider (authority cn.nubia.identity): call("getOAID") answers a
 * bundle with code 0 and the id.
 */
public class IdentityProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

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

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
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
