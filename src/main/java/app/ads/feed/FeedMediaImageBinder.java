/*
 * Binds an MMAdImage to a MediaView, with the type choosing how. Type 0 posts a FeedIconFitTask(6)
 * to the view's message queue, so it runs later on the UI thread instead of inline. Other types
 * add a full-size FIT_XY ImageView and load the image URL through the session's loadIfNeeded.
 */
package app.ads.feed;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obvavo.ads.MediaView;
import com.xiaomi.ad.mediation.MMAdImage;

import function.ResultConsumer;

public final class FeedMediaImageBinder implements ResultConsumer {

    public final FeedAdController adHolder;

    public final MediaView mediaView;

    public final int type;

    public FeedMediaImageBinder(
            FeedAdController adHolder, MediaView mediaView, int type) {
        this.type = type;
        this.adHolder = adHolder;
        this.mediaView = mediaView;
    }

    @Override
    public final void accept(Object v) {
        switch (type) {
            case 0: {
                MMAdImage img = (MMAdImage) v;
                mediaView.post(new FeedIconFitTask(adHolder, mediaView, img, 6));
                break;
            }
            default: {
                MMAdImage img = (MMAdImage) v;
                ImageView imgHolder = new ImageView(adHolder.owner.activity);
                imgHolder.setScaleType(ImageView.ScaleType.FIT_XY);
                // The existing children are kept, so each call adds another ImageView on top.
                mediaView.addView(imgHolder, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                adHolder.owner.loadIfNeeded(
                        imgHolder, img.getUrl());
                break;
            }
        }
    }

}
