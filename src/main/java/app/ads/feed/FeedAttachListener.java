/*
 * Delays ad view registration until the ad container is attached to a window;
 * FeedAdController.show installs it when the container is detached. On attach it runs a
 * FeedViewRegister, built with this listener as parent, through Enhance.tryCatchRun. That task
 * removes this listener from the container and registers the controller's held ad against the
 * stored views. Detach is ignored.
 */
package app.ads.feed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.obvavo.ads.MediaView;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.Enhance;

import java.util.List;

public final class FeedAttachListener implements View.OnAttachStateChangeListener {

    /**
     * Despite its name, this is the controller; FeedViewRegister.run reads it to reach the held
     * ad.
     */
    public final FeedAdController adHolder;

    public final SelfRenderAdContainer container;

    public final Context context;

    public final MediaView mediaViewA;

    public final MediaView mediaViewB;

    public final MediaView mediaViewC;

    public final View touchView;

    public final List views;

    public FeedAttachListener(
            Activity activity,
            View touchView,
            MediaView mediaViewA,
            MediaView mediaViewB,
            MediaView mediaViewC,
            SelfRenderAdContainer container,
            FeedAdController parent,
            List views) {
        this.adHolder = parent;
        this.container = container;
        this.context = activity;
        this.mediaViewA = mediaViewA;
        this.mediaViewB = mediaViewB;
        this.mediaViewC = mediaViewC;
        this.touchView = touchView;
        this.views = views;
    }

    @Override
    public final void onViewAttachedToWindow(final View v) {
        // Passes this listener as the parent so FeedViewRegister.run can cast it back, unregister
        // it and find the controller; the other arguments are forwarded unchanged.
        Enhance.tryCatchRun(new FeedViewRegister(this,
                container, context, mediaViewA, mediaViewB,
                mediaViewC, touchView, views));
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
    }

}
