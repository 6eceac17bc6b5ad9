package ads.tasks;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.obvavo.core.tool.MapWrapper;
import com.xiaomi.ad.mediation.MMAdConfig;

import util.ValueHolder;

/**
 * The base of every platform ad (an ad session): the activity it shows in, its params, the game's
 * ad that owns it, its state (which holds the game's listener), its SDK listener and request
 * settings, and whether it is loaded and ready. It also puts the ad's images into image views.
 */
public abstract class GlideImageLoader {
    public final Activity activity;
    public final Context context;
    public final MapWrapper config;
    public final Ad ad;
    public final AdController state;
    public final ValueHolder listenerHolder = new ValueHolder();
    public MMAdConfig adConfig;
    public boolean ready;
    public boolean loaded;
    public boolean active;

    public GlideImageLoader(Activity activity, MapWrapper config, Ad ad, AdController state) {
        this.activity = activity;
        this.context = activity;
        this.config = config;
        this.ad = ad;
        this.state = state;
    }

    public void loadAd() {
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Drops the SDK listener and the loaded state.
     */
    public void release() {
        listenerHolder.value = null;
        ready = false;
        loaded = false;
        active = false;
    }

    /**
     * Drops the platform ad: here, as release does.
     */
    public void destroyAd() {
        release();
    }

    public void performMisTouch() {
        throw new UnsupportedOperationException("no mis-touch for " + getClass().getSimpleName());
    }

    /**
     * Shows the image at the address (a content, file or resource address) unless the view
     * already shows it.
     */
    public void loadIfNeeded(ImageView view, String url) {
        if (view != null && url != null && !url.equals(view.getTag())) {
            view.setTag(url);
            view.setImageURI(Uri.parse(url));
        }
    }

    public void loadIfNeeded(ImageView view, Bitmap bitmap) {
        if (view != null && bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }

    public void loadIfNeeded(ImageView view, int resId) {
        if (view != null && resId != 0) {
            view.setImageResource(resId);
        }
    }
}
