/*
 * Checks image files by decoding only their headers and comparing the reported mime type with a
 * fixed table, and rescales bitmaps to exact dimensions. isPrimaryImageType accepts only the
 * table's first entry, while isSupportedImage accepts any entry.
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import mimo_1011.crypto.XorCodec;

public class BitmapUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Seven mime-type strings; their order matters because isPrimaryImageType compares against
     * index 0 alone.
     */
    private static final String[] SUPPORTED_MIME_TYPES = {XorCodec.decode(new byte[0], ""), XorCodec.decode(new byte[0], ""), XorCodec.decode(new byte[0], ""), XorCodec.decode(new byte[0], ""), XorCodec.decode(new byte[0], ""), XorCodec.decode(new byte[0], ""), XorCodec.decode(new byte[0], "")};

    public static boolean isPrimaryImageType(String path) {
        PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 2564, new Class[]{String.class}, Boolean.TYPE);
        if (!TextUtils.isEmpty(path)) {
            // Only the image header is read to get the mime type.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, decodeFile allocates no pixels and only fills the size
            // fields and outMimeType; a file that can't be decoded leaves outMimeType null.
            BitmapFactory.decodeFile(path, options);
            if (TextUtils.equals(options.outMimeType, SUPPORTED_MIME_TYPES[0])) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSupportedImage(String path) {
        PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 2565, new Class[]{String.class}, Boolean.TYPE);
        if (!TextUtils.isEmpty(path)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // Linear scan that returns at the first matching entry; an empty path skips the decode
            // and yields false.
            for (String mimeType : SUPPORTED_MIME_TYPES) {
                if (TextUtils.equals(options.outMimeType, mimeType)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        Object[] args = {bitmap, new Integer(targetWidth), new Integer(targetHeight)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {Bitmap.class, Integer.TYPE, Integer.TYPE};
        PatchProxy.proxy(args, null, redirect, true, 2566, paramTypes, Bitmap.class);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Each axis gets its own factor, so the aspect ratio is not kept: a 200x100 bitmap scaled
        // to 100x100 uses 0.5 horizontally and 1.0 vertically.
        matrix.postScale(((float) targetWidth) / ((float) width), ((float) targetHeight) / ((float) height));
        // The last argument turns on filtering for smoother scaling; the source bitmap is not
        // recycled here.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
}
