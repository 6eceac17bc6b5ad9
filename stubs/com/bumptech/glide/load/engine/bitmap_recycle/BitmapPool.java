// Stand-in for Glide's BitmapPool (see com/bumptech/glide/Glide.java): it keeps no bitmaps
// for reuse, it hands out new ones.
package com.bumptech.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;

public class BitmapPool {
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config == null ? Bitmap.Config.ARGB_8888 : config);
    }

    public void put(Bitmap bitmap) {
    }
}
