package app.ads.feed;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obvavo.ads.MediaView;
import com.xiaomi.ad.mediation.MMAdImage;

/**
 * Kind 6: once the media view is laid out, shows the feed ad's icon in it as a centred square as
 * large as the view's shorter side (the whole view before it has a size).
 */
public final class FeedIconFitTask implements Runnable {
    public final FeedAdController adHolder;
    public final MediaView mediaView;
    public final MMAdImage image;
    public final int kind;

    public FeedIconFitTask(FeedAdController adHolder, MediaView mediaView, MMAdImage image, int kind) {
        this.adHolder = adHolder;
        this.mediaView = mediaView;
        this.image = image;
        this.kind = kind;
    }

    @Override
    public void run() {
        int size = Math.min(mediaView.getWidth(), mediaView.getHeight());
        ImageView icon = new ImageView(mediaView.getContext());
        icon.setScaleType(ImageView.ScaleType.FIT_XY);
        mediaView.addView(icon, size > 0
                ? new FrameLayout.LayoutParams(size, size, Gravity.CENTER)
                : new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        adHolder.owner.loadIfNeeded(icon, image.getUrl());
    }
}
