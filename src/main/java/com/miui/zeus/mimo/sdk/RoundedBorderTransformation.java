/*
 * Glide bitmap transformation that rounds an image's corners to radius and, when borderWidth is
 * above zero, strokes a rounded border in borderColor over the result. The constructor sets
 * radius, borderWidth and borderColor once, and equals, hashCode and updateDiskCacheKey all use
 * these same three values. Glide therefore treats two instances with equal values as one cache
 * entry, and any difference as a separate entry.
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import mimo_1011.crypto.XorCodec;

public class RoundedBorderTransformation extends BitmapTransformation {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String id = XorCodec.decodeXor(new byte[]{}, "");
    /**
     * Prefix written into the disk cache key ahead of the three fields; Key.CHARSET fixes the
     * encoding so the bytes do not depend on the platform default charset.
     */
    private static final byte[] idBytes = XorCodec.decodeXor(new byte[]{}, "").getBytes(Key.CHARSET);
    private int borderColor;
    private int borderWidth;
    private int radius;

    public RoundedBorderTransformation(int radius, int borderWidth, int borderColor) {
        this.radius = radius;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override // com.bumptech.glide.load.Key
    public boolean equals(Object obj) {
        PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 2876, new Class[]{Object.class}, Boolean.TYPE);
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RoundedBorderTransformation roundedBorderTransformation = (RoundedBorderTransformation) obj;
        return this.radius == roundedBorderTransformation.radius && this.borderWidth == roundedBorderTransformation.borderWidth && this.borderColor == roundedBorderTransformation.borderColor;
    }

    @Override // com.bumptech.glide.load.Key
    public int hashCode() {
        // Uses the usual 31-multiplier combination and stays consistent with equals, e.g. radius
        // 8, borderWidth 2, borderColor 0 gives (8 × 31 + 2) × 31 + 0 = 7750.
        return (((this.radius * 31) + this.borderWidth) * 31) + this.borderColor;
    }

    @Override // com.bumptech.glide.load.resource.bitmap.BitmapTransformation
    public Bitmap transform(@NonNull BitmapPool bitmapPool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
        PatchProxy.proxy(new Object[]{bitmapPool, bitmap, new Integer(outWidth), new Integer(outHeight)}, this, changeQuickRedirect, false, 2875, new Class[]{BitmapPool.class, Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        Bitmap roundedCorners = TransformationUtils.roundedCorners(bitmapPool, bitmap, this.radius);
        // Falls back to a blank ARGB_8888 bitmap of the requested size if no rounded bitmap comes
        // back.
        Bitmap createBitmap = roundedCorners != null ? roundedCorners : Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        if (this.borderWidth > 0) {
            // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the curved corners of the stroke.
            Paint paint = new Paint(1);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(this.borderColor);
            paint.setStrokeWidth(this.borderWidth);
            RectF rectF = new RectF(0.0f, 0.0f, outWidth, outHeight);
            float cornerRadius = this.radius;
            // The stroke is centred on the rectangle's edge, so only half of borderWidth lands
            // inside the bitmap (a width of 4 shows 2 pixels). The rectangle uses outWidth and
            // outHeight, not the bitmap's own size.
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        }
        return createBitmap;
    }

    @Override // com.bumptech.glide.load.Key
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        PatchProxy.proxy(new Object[]{messageDigest}, this, changeQuickRedirect, false, 2877, new Class[]{MessageDigest.class}, Void.TYPE);
        messageDigest.update(idBytes);
        // Twelve bytes hold the three 4-byte ints in big-endian order. Changing this order, or
        // adding a field, changes every key, so cached results for existing settings would no
        // longer be reused.
        messageDigest.update(ByteBuffer.allocate(12).putInt(this.radius).putInt(this.borderWidth).putInt(this.borderColor).array());
    }
}
