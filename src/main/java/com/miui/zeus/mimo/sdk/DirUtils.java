/*
 * Resolves directories inside the app's storage and returns their absolute paths. Both methods
 * build a File under a base directory and call mkdirs when it does not exist yet. The path is
 * returned even if mkdirs fails, so a caller gets a path whether or not the directory was created.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import mimo_1011.crypto.XorCodec;

import java.io.File;

public final class DirUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private DirUtils() {
    }

    /**
     * The name is relative to the app's internal files directory, and nested names such as a/b are
     * created in full by mkdirs.
     */
    public static String getFilesSubDir(Context context, String str) {
        PatchProxy.proxy(new Object[]{context, str}, null, changeQuickRedirect, true, 2512, new Class[]{Context.class, String.class}, String.class);
        File file = new File(context.getFilesDir(), str);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public static String getExternalDir(Context context) {
        PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2513, new Class[]{Context.class}, String.class);
        // The base is the app-specific external files directory rather than internal storage.
        File file = new File(context.getExternalFilesDir(null).getAbsolutePath(), XorCodec.decodeXor(new byte[]{}, ""));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }
}
