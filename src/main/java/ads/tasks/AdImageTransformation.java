package ads.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The ad image as a splash background: blurred (scaled down and up again) and darkened, so the ad
 * card drawn over it stays readable.
 */
public final class AdImageTransformation extends BitmapTransformation {
    private static final int SCALE = 16;
    private static final int SHADE = 0x66000000;

    public AdImageTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap small = Bitmap.createScaledBitmap(toTransform,
                Math.max(1, outWidth / SCALE), Math.max(1, outHeight / SCALE), true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, outWidth, outHeight, true);
        Bitmap result = blurred.isMutable() ? blurred : blurred.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawColor(SHADE);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getClass().getName().getBytes(StandardCharsets.UTF_8));
    }
}
