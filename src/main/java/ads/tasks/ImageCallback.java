package ads.tasks;

import android.app.Activity;
import android.widget.ImageView;

import apk.channel.ApkUtils;

import com.bumptech.glide.request.RequestOptions;

import function.ResultConsumer;

/**
 * Gets the drawable an image view already shows: when that is only the default (readyIsDefault),
 * the image (entity) is loaded over it, with the options when there are any.
 */
public final class ImageCallback implements ResultConsumer {
    public final Activity activity;
    public final ImageView imageView;
    public final RequestOptions options;
    public final Object entity;
    public final boolean readyIsDefault;

    public ImageCallback(Activity activity, ImageView imageView, RequestOptions options, Object entity, boolean readyIsDefault) {
        this.activity = activity;
        this.imageView = imageView;
        this.options = options;
        this.entity = entity;
        this.readyIsDefault = readyIsDefault;
    }

    @Override
    public void accept(Object drawable) {
        if (readyIsDefault && !activity.isFinishing() && !activity.isDestroyed()) {
            ApkUtils.loadImage(activity, imageView, options, entity);
        }
    }
}
