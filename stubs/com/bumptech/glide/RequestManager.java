// Stand-in for Glide's RequestManager (see Glide.java).
package com.bumptech.glide;

import android.content.Context;

public final class RequestManager {
    private final Context context;
    private final Glide glide;

    RequestManager(Context context, Glide glide) {
        this.context = context;
        this.glide = glide;
    }

    public RequestBuilder load(Object model) {
        return new RequestBuilder(context, glide).load(model);
    }

    /** The stand-in shows a GIF's first frame, as a still picture. */
    public RequestBuilder asGif() {
        return new RequestBuilder(context, glide);
    }
}
