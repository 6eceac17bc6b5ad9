// Stand-in for the Glide image library (com.github.bumptech.glide:glide). The real AAR's
// Glide.with() path loads androidx.fragment's FragmentActivity, which would need some ten more
// AARs on the class path; this keeps the calls the project makes: with/get, load, into.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class Glide {
    private static volatile Glide instance;
    private final BitmapPool bitmapPool = new BitmapPool();

    public static Glide get(Context context) {
        if (instance == null) {
            synchronized (Glide.class) {
                if (instance == null) {
                    instance = new Glide();
                }
            }
        }
        return instance;
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context, get(context));
    }

    public BitmapPool getBitmapPool() {
        return bitmapPool;
    }
}
