/*
 * Fills a MediaView with one fresh full-size ImageView and loads an image into it through the
 * session's loadIfNeeded. Type 0, used for the first media view in FeedViewRegister, shows the ad
 * icon and falls back to a random image from the ad's list. Any other type shows the ad logo
 * bitmap or, if there is no logo, a bundled hint drawable. Each call clears the media view first,
 * so repeated registration replaces the image view instead of adding another.
 */
package app.ads.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obvavo.ads.MediaView;
import com.obvavo.xiaomiAdapter.R;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import util.ValueHolder;
import function.ResultConsumer;

public final class FeedImageBinder implements ResultConsumer {

    public final MMFeedAd feedAd;

    public final FeedAdController adHolder;

    public final Context context;

    public final int type;

    public FeedImageBinder(
            FeedAdController adHolder,
            Context context,
            MMFeedAd feedAd,
            int type) {
        this.type = type;
        this.adHolder = adHolder;
        this.context = context;
        this.feedAd = feedAd;
    }

    @Override
    public final void accept(Object v) {
        switch (type) {
            case 0: {
                MediaView mediaView = (MediaView) v;
                mediaView.removeAllViews();
                ImageView imageView = new ImageView(context);
                // FIT_XY stretches the icon to the full frame; the logo branch keeps the default
                // scale type.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                mediaView.addView(imageView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                ValueHolder vh =
                        ValueHolder.ofNullable(feedAd.getIcon());
                // With no icon, FeedImageResolver type 2 puts a random entry from the image list
                // into vh; that may still leave it null.
                vh.ifAbsent(
                        new FeedImageResolver(feedAd, 2));
                // Both the icon and the fallback are MMAdImage, so the cast holds; if both are
                // missing, the ImageView stays empty.
                if (vh.value != null) {
                    adHolder.owner.loadIfNeeded(
                            imageView, ((MMAdImage) vh.value).getUrl());
                }
                break;
            }
            default: {
                MediaView adMark = (MediaView) v;
                adMark.removeAllViews();
                ImageView imageView = new ImageView(context);
                adMark.addView(imageView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                ValueHolder vh =
                        ValueHolder.ofNullable(feedAd.getAdLogo());
                // The two checks are exclusive, so exactly one load runs: a Bitmap when the ad has
                // a logo, otherwise the hint resource.
                if (vh.value != null) {
                    adHolder.owner.loadIfNeeded(
                            imageView,
                            (Bitmap) vh.value);
                }
                if (vh.value == null) {
                    adHolder.owner.loadIfNeeded(
                            imageView,
                            R.mipmap.mio_feed_ad_hint);
                }
                break;
            }
        }
    }

}
