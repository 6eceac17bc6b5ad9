/*
 * Two stateless bitmap helpers. One builds decode options that ask BitmapFactory for 16-bit
 * RGB_565 pixels, half the memory of ARGB_8888. The other converts density-independent pixels to
 * physical pixels using the screen density.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class BitmapUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BitmapFactory.Options createRgb565Options() {
        PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2866, new Class[0],
                BitmapFactory.Options.class);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return options;
    }

    public static int dpToPx(Context context, int dp) {
        PatchProxy.proxy(new Object[]{context, new Integer(dp)}, null, changeQuickRedirect, true, 2867,
                new Class[]{Context.class, int.class}, int.class);
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5, which Math.round turns
        // into 28.
        return Math.round(dp * scale);
    }
}
