/*
 * A Glide Transformation that shrinks a bitmap by the sampling factor and blurs the small copy.
 * transform checks the flag and target size, then calls blurBitmap, which tries blurWithFallback
 * and falls back to the software blur if anything throws. blurWithFallback reads a count from
 * SettingsCache: zero means it skips RenderScript, otherwise it tries RenderScript and stores 1 on
 * success or 0 on failure, so after one failure later calls go straight to the software blur.
 * equals, hashCode and updateDiskCacheKey are built from the fields so Glide can cache and reuse
 * blurred results.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.security.MessageDigest;
import mimo_1011.crypto.strings.StringDecoder;

public class BlurTransformation implements Transformation<Bitmap> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 25 is the largest radius the RenderScript intrinsic blur accepts.
     */
    private static final int defaultRadius = 25;
    /**
     * Each side is divided by this: an 800x600 bitmap is blurred at 100x75.
     */
    private static final int defaultSampling = 8;

    /**
     * Mixed into the disk cache key ahead of radius and sampling.
     */
    private static final String cacheKeyPrefix = StringDecoder.decode(new byte[]{}, "");

    private int radius;
    private int sampling;
    /**
     * When false, transform returns the input resource unchanged.
     */
    private boolean downsample;

    public BlurTransformation() {
        this(defaultRadius, defaultSampling, true);
    }

    public BlurTransformation(int radius) {
        this(radius, defaultSampling, true);
    }

    public BlurTransformation(int radius, boolean downsample) {
        this(radius, defaultSampling, downsample);
    }

    public BlurTransformation(int radius, int sampling, boolean downsample) {
        this.radius = radius;
        this.sampling = sampling;
        this.downsample = downsample;
    }

    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource,
                                      int outWidth, int outHeight) {
        PatchProxy.proxy(new Object[]{context, resource, new Integer(outWidth), new Integer(outHeight)}, this,
                changeQuickRedirect, false, 2868,
                new Class[]{Context.class, Resource.class, int.class, int.class}, Resource.class);
        try {
            // Blurs only when downsampling is on and Glide reports the requested size as valid.
            if (downsample && Util.isValidDimensions(outWidth, outHeight)) {
                BitmapPool pool = Glide.get(context).getBitmapPool();
                Bitmap bitmap = resource.get();
                Bitmap transformed = blurBitmap(context.getApplicationContext(), pool, bitmap);
                // A new resource is made only for a different bitmap, so the pool can take the new
                // bitmap back when Glide releases it.
                if (!bitmap.equals(transformed)) {
                    resource = BitmapResource.obtain(transformed, pool);
                }
            }
        } catch (Throwable t) {
        }
        // On any skipped case or error the original resource comes back, so the image loads
        // unblurred instead of failing.
        return resource;
    }

    public Bitmap blurBitmap(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap bitmap) {
        PatchProxy.proxy(new Object[]{context, pool, bitmap}, this, changeQuickRedirect, false, 2869,
                new Class[]{Context.class, BitmapPool.class, Bitmap.class}, Bitmap.class);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Integer division: 800x600 with sampling 8 gives 100x75, while a side smaller than
        // sampling becomes 0 and createScaledBitmap throws, which transform catches. The copy is
        // mutable ARGB_8888 because the blur writes its result back into it.
        Bitmap downsampledBitmap = Bitmap.createScaledBitmap(bitmap, width / sampling, height / sampling, false)
                .copy(Bitmap.Config.ARGB_8888, true);
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        Thread.currentThread();
        Looper.getMainLooper().getThread();

        Bitmap blurBitmap;
        try {
            // Any throwable here, from either path, gets one more try with the software blur
            // alone.
            blurBitmap = blurWithFallback(context, downsampledBitmap, radius);
        } catch (Throwable e) {
            blurBitmap = BitmapBlur.blurWithRadius(downsampledBitmap, radius);
        }


        return blurBitmap;
    }

    /**
     * Returns null when no RenderScript context can be made or any step throws, which tells
     * blurWithFallback to use the software blur. On success it blurs in place and returns the same
     * bitmap it was given.
     */
    private Bitmap blurWithRenderScript(Context context, Bitmap bitmap, int radius) {
        PatchProxy.proxy(new Object[]{context, bitmap, new Integer(radius)}, this, changeQuickRedirect, false, 2871,
                new Class[]{Context.class, Bitmap.class, int.class}, Bitmap.class);
        RenderScript rs = null;
        try {
            rs = RenderScript.create(context);
        } catch (Throwable t) {
        }
        if (rs == null) {
            return null;
        }
        try {
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            Allocation input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            // The output has the same type, and so the same size and pixel format, as the input.
            Allocation output = Allocation.createTyped(rs, input.getType());

            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blurScript.setInput(input);
            blurScript.setRadius(radius);
            blurScript.forEach(output);

            // Copies the result back into the input bitmap, so the caller gets the downsampled
            // bitmap itself, now blurred.
            output.copyTo(bitmap);

            // From Android M, releaseAllContexts frees every RenderScript context in the process;
            // on older versions only this context is destroyed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                RenderScript.releaseAllContexts();
            } else {
                rs.destroy();
            }

            input.destroy();
            output.destroy();
            blurScript.destroy();

            return bitmap;
        } catch (Throwable t) {
            return null;
        }
    }

    // Uses the software blur while the stored flag says RenderScript did not work
    private Bitmap blurWithFallback(Context context, Bitmap bitmap, int radius) {
        PatchProxy.proxy(new Object[]{context, bitmap, new Integer(radius)}, this, changeQuickRedirect, false, 2870,
                new Class[]{Context.class, Bitmap.class, int.class}, Bitmap.class);
        if (SettingsCache.getCount() == 0) {
            return BitmapBlur.blurWithRadius(bitmap, radius);
        }
        Bitmap result = blurWithRenderScript(context, bitmap, radius);
        if (result != null) {
            // Stores success so the next call tries RenderScript again.
            SettingsCache.setCount(1);
            return result;
        } else {
            // Stores the failure, and with the count at 0 this method stops trying RenderScript on
            // later calls.
            SettingsCache.setCount(0);
            return BitmapBlur.blurWithRadius(bitmap, radius);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BlurTransformation) {
            BlurTransformation other = (BlurTransformation) o;
            // Equality compares all three fields, so instances with different downsample flags are
            // not equal.
            return other.radius == radius && other.sampling == sampling && other.downsample == downsample;
        }
        return false;
    }

    @Override
    public int hashCode() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2873, new Class[0], int.class);
        // radius 25 and sampling 8 give 1066807208 + 25000 + 80 = 1066832288. downsample is left
        // out, and since equals is stricter, equal objects still get equal hashes.
        return 1066807208 + (radius * 1000) + (sampling * 10);
    }

    @Override
    public String toString() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2872, new Class[0], String.class);
        StringBuilder builder = new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, "")).append(radius)
                .append(StringDecoder.decode(new byte[]{}, "")).append(sampling);
        return com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.u(new byte[]{27}, "", builder);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        PatchProxy.proxy(new Object[]{messageDigest}, this, changeQuickRedirect, false, 2874,
                new Class[]{MessageDigest.class}, void.class);
        // Radius and sampling are appended as decimal text, so radius 25 with sampling 8 adds the
        // characters "258" after the prefix, encoded with Glide's key charset.
        messageDigest.update((cacheKeyPrefix + radius + sampling).getBytes(Key.CHARSET));
    }
}
