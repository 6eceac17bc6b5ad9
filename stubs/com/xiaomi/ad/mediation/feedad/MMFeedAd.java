// Stand-in for the ad mediation SDK (com.xiaomi.ad.mediation): one loaded feed ad, whose views the
// app renders itself and registers here.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.MMStandIn;

import java.util.ArrayList;
import java.util.List;

public class MMFeedAd {
    /** Pattern types: 1 big image, 2 icon, 3 and 4 image groups, 5 video. The stand-in's ads are big images. */
    public static final int PATTERN_BIG_IMAGE = 1;

    private final String placementId;
    private final int index;
    private boolean destroyed;

    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);

        void onAdClicked(MMFeedAd ad);

        void onAdClosed(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }

    public interface FeedAdVideoListener {
        void onVideoLoaded(int duration);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();

        void onVideoError(MMAdError error);

        void onProgressUpdate(long position, long duration);

        void onVolumeChanged(boolean mute);
    }

    MMFeedAd(String placementId, int index) {
        this.placementId = placementId;
        this.index = index;
    }

    public String getTitle() {
        return "Stand-in ad " + (index + 1);
    }

    public String getDescription() {
        return "A placeholder ad of placement " + placementId;
    }

    public String getCTAText() {
        return "Open";
    }

    public int getPatternType() {
        return PATTERN_BIG_IMAGE;
    }

    public MMAdImage getIcon() {
        return new MMAdImage("standin://feed/" + placementId + "/icon.png");
    }

    public List<MMAdImage> getImageList() {
        List<MMAdImage> images = new ArrayList<>();
        images.add(new MMAdImage("standin://feed/" + placementId + "/image.png"));
        return images;
    }

    public String getVideoCoverImage() {
        return "standin://feed/" + placementId + "/cover.png";
    }

    /**
     * The ad mark: a small solid grey picture.
     */
    public Bitmap getAdLogo() {
        Bitmap logo = Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.GRAY);
        return logo;
    }

    public View getVideoView(Context context) {
        FrameLayout video = new FrameLayout(context);
        video.setBackgroundColor(Color.DKGRAY);
        return video;
    }

    /**
     * Takes the app's rendering of the ad: a click on any click or creative view is the ad's
     * click, and the ad counts as shown once registered.
     */
    public void registerView(Context context, ViewGroup container, View adView, List<View> clickViews, List<View> creativeViews,
                             FrameLayout.LayoutParams logoParams, final FeedAdInteractionListener listener, FeedAdVideoListener videoListener) {
        List<View> views = new ArrayList<>();
        if (clickViews != null) {
            views.addAll(clickViews);
        }
        if (creativeViews != null) {
            views.addAll(creativeViews);
        }
        for (View view : views) {
            view.setOnClickListener(v -> {
                if (!destroyed && listener != null) {
                    listener.onAdClicked(this);
                }
            });
        }
        if (listener != null) {
            MMStandIn.post(() -> {
                if (!destroyed) {
                    listener.onAdShown(this);
                }
            });
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
