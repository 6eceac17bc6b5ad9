// Stand-in for Glide's RequestBuilder (see Glide.java): loads a Bitmap, Drawable, resource id,
// local path/File/Uri or http(s) URL into an ImageView, through the given transformations.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RequestBuilder {
    private static final ExecutorService LOADER = Executors.newCachedThreadPool();
    private final Context context;
    private final Glide glide;
    private final List<Transformation<Bitmap>> transformations = new ArrayList<>();
    private Object model;
    private Object placeholder;
    private Object error;

    RequestBuilder(Context context, Glide glide) {
        this.context = context;
        this.glide = glide;
    }

    public RequestBuilder load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder apply(RequestOptions options) {
        if (options != null) {
            transformations.addAll(options.getTransformations());
        }
        return this;
    }

    public RequestBuilder transform(Transformation<Bitmap> transformation) {
        transformations.add(transformation);
        return this;
    }

    public RequestBuilder placeholder(int resourceId) {
        placeholder = resourceId;
        return this;
    }

    public RequestBuilder placeholder(Drawable drawable) {
        placeholder = drawable;
        return this;
    }

    public RequestBuilder error(int resourceId) {
        error = resourceId;
        return this;
    }

    public RequestBuilder error(Drawable drawable) {
        error = drawable;
        return this;
    }

    public void into(final ImageView view) {
        if (model instanceof Drawable) {
            view.setImageDrawable((Drawable) model);
            return;
        }
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
            return;
        }
        show(view, placeholder);
        if (model instanceof Bitmap) {
            showResult(view, transform((Bitmap) model, view));
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        LOADER.execute(() -> {
            Bitmap bitmap = decode(model);
            main.post(() -> showResult(view, bitmap == null ? null : transform(bitmap, view)));
        });
    }

    private Bitmap decode(Object source) {
        try {
            if (source instanceof File) {
                return BitmapFactory.decodeFile(((File) source).getPath());
            }
            if (source == null) {
                return null;
            }
            String path = source.toString();
            Uri uri = Uri.parse(path);
            String scheme = uri.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
            }
            if ("content".equals(scheme) || "android.resource".equals(scheme)) {
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    return BitmapFactory.decodeStream(in);
                }
            }
            return BitmapFactory.decodeFile("file".equals(scheme) ? uri.getPath() : path);
        } catch (Exception e) {
            return null;
        }
    }

    private Bitmap transform(Bitmap bitmap, ImageView view) {
        int width = view.getWidth() > 0 ? view.getWidth() : bitmap.getWidth();
        int height = view.getHeight() > 0 ? view.getHeight() : bitmap.getHeight();
        Resource<Bitmap> resource = BitmapResource.obtain(bitmap, glide.getBitmapPool());
        for (Transformation<Bitmap> transformation : transformations) {
            resource = transformation.transform(context, resource, width, height);
        }
        return resource.get();
    }

    private void showResult(ImageView view, Bitmap bitmap) {
        if (bitmap != null) {
            view.setImageDrawable(new BitmapDrawable(view.getResources(), bitmap));
        } else {
            show(view, error);
        }
    }

    private static void show(ImageView view, Object drawable) {
        if (drawable instanceof Drawable) {
            view.setImageDrawable((Drawable) drawable);
        } else if (drawable instanceof Integer && (Integer) drawable != 0) {
            view.setImageResource((Integer) drawable);
        }
    }
}
