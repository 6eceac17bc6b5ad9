/*
 * Caches bitmaps on disk, keyed by their URL plus a size query parameter. saveBitmap writes a PNG
 * on a worker thread into a files subdirectory, under a name hashed from the key. It then records
 * the key through the cache store if the file exists and deletes the file otherwise. loadBitmap
 * maps the same key back to a path through the cache store and decodes the file. Both build the
 * key with appendSizeParam, so one URL saved at two sizes gives two separate entries.
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import mimo_1011.crypto.XorCodec;

import java.io.File;
import java.io.FileOutputStream;

public final class ImageCache {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns immediately while the write runs on ThreadPools.WORKER_EXECUTOR, so a loadBitmap
     * right after this call may not find the image yet, and the bitmap must stay usable until the
     * task runs.
     */
    public static void saveBitmap(final Bitmap bitmap, final String str, final int i) {
        PatchProxy.proxy(new Object[]{bitmap, str, Integer.valueOf(i)}, null, changeQuickRedirect, true, 2678, new Class[]{Bitmap.class, String.class, Integer.TYPE}, Void.TYPE);
        ThreadPools.WORKER_EXECUTOR.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2681, new Class[0], Void.TYPE);
                String key = ImageCache.appendSizeParam(str, i);
                // An empty or unparsable URL yields no key, and nothing is written.
                if (TextUtils.isEmpty(key)) {
                    return;
                }
                File file = null;
                try {
                    file = new File(DirUtils.getFilesSubDir(AppContext.getContext(), XorCodec.decodeXor(new byte[]{}, "")),
                            DigestUtils.hashText(key) + XorCodec.decodeXor(new byte[]{}, ""));
                    FileOutputStream stream = new FileOutputStream(file);
                    // PNG is lossless, so the quality argument of 100 does not change the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    stream.flush();
                    stream.close();
                } catch (Exception ignored) {
                }
                if (FileUtils2.isFileExisting(file)) {
                    CacheStoreFactory.create().getCachedValue(key);
                    CacheStoreFactory.create().isCached(key, true);
                } else {
                    FileUtils2.deleteRecursively(file);
                }
            }
        });
    }

    public static Bitmap loadBitmap(String str, int i) {
        PatchProxy.proxy(new Object[]{str, Integer.valueOf(i)}, null, changeQuickRedirect, true, 2679, new Class[]{String.class, Integer.TYPE}, Bitmap.class);
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        String key = appendSizeParam(str, i);
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String path = CacheStoreFactory.create().loadCachedValue(key, false);
        if (FileUtils2.isValidPath(path)) {
            // Returns null when the store has no valid path for the key; otherwise the file is
            // decoded with the options from BitmapUtils2.createRgb565Options.
            return BitmapFactory.decodeFile(path, BitmapUtils2.createRgb565Options());
        }
        return null;
    }

    /**
     * Adds the size as one extra query parameter and keeps any existing ones; for example, size
     * 300 appends a parameter whose value is 300. Returns null on empty input or when parsing or
     * building fails.
     */
    public static String appendSizeParam(String str, int i) {
        PatchProxy.proxy(new Object[]{str, Integer.valueOf(i)}, null, changeQuickRedirect, true, 2680, new Class[]{String.class, Integer.TYPE}, String.class);
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            Uri.Builder buildUpon = Uri.parse(str).buildUpon();
            try {
                buildUpon.appendQueryParameter(XorCodec.decodeXor(new byte[]{}, ""), String.valueOf(i));
                return buildUpon.toString();
            } catch (Exception ignored) {
                return null;
            }
        } catch (Exception ignored) {
            return null;
        }
    }
}
