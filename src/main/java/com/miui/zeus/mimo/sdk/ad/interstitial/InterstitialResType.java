package com.miui.zeus.mimo.sdk.ad.interstitial;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** The shape of an interstitial's creative, from its image: 3:2, 9:16 or (the rest) 16:9. */
public enum InterstitialResType {
    TYPE_3X2,
    TYPE_9X16,
    TYPE_16X9;

    public static InterstitialResType typeOf(BaseAdInfo adInfo) {
        if (adInfo != null && !TextUtils.isEmpty(adInfo.getImgLocalPath())) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(adInfo.getImgLocalPath(), options);
            if (options.outWidth > 0 && options.outHeight > 0) {
                float ratio = (float) options.outWidth / options.outHeight;
                if (ratio < 1f) {
                    return TYPE_9X16;
                }
                if (ratio < 1.6f) {
                    return TYPE_3X2;
                }
            }
        }
        return adInfo != null && adInfo.isVerticalAd() ? TYPE_9X16 : TYPE_16X9;
    }
}
