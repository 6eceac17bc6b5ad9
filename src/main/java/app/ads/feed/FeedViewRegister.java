/*
 * Registers a feed ad's views with the Xiaomi SDK and binds its images. The first constructor
 * takes a FeedAdController and is used through accept with the held MMFeedAd. The second takes a
 * FeedAttachListener and is run when the container attaches: it removes that listener and applies
 * a first-kind instance to the controller's current ad. accept chooses the click views, calls
 * registerView with the session's FeedLoadListener and bumps the controller's show count. It also
 * fills the three optional media views and wires the close view.
 */
package app.ads.feed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.obvavo.ads.MediaView;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.Enhance;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import ad.selfrender.AdBinder;
import ad.selfrender.AdTask;
import ad.selfrender.ViewCollector;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ads.tasks.GlideImageLoader;
import tasks.Task;
import util.ValueHolder;
import function.ResultConsumer;

public final class FeedViewRegister implements ResultConsumer, Task {

    /**
     * Its type depends on the constructor: run casts it to FeedAttachListener and accept to
     * FeedAdController, so calling the method that doesn't match the constructor throws
     * ClassCastException.
     */
    public final Object parent;

    public final SelfRenderAdContainer container;

    public final Context context;

    public final MediaView mediaViewA;

    public final MediaView mediaViewB;

    public final MediaView mediaViewC;

    public final View touchView;

    public final List views;

    public FeedViewRegister(
            Context context,
            View touchView,
            MediaView mediaViewA,
            MediaView mediaViewB,
            MediaView mediaViewC,
            SelfRenderAdContainer container,
            FeedAdController parent,
            List views) {
        this.parent = parent;
        this.views = views;
        this.container = container;
        this.context = context;
        this.mediaViewA = mediaViewA;
        this.mediaViewB = mediaViewB;
        this.mediaViewC = mediaViewC;
        this.touchView = touchView;
    }

    public FeedViewRegister(
            FeedAttachListener p,
            SelfRenderAdContainer container,
            Context context,
            MediaView mediaViewA,
            MediaView mediaViewB,
            MediaView mediaViewC,
            View touchView,
            List views
    ) {
        this.parent = p;
        this.container = container;
        this.context = context;
        this.mediaViewA = mediaViewA;
        this.mediaViewB = mediaViewB;
        this.mediaViewC = mediaViewC;
        this.touchView = touchView;
        this.views = views;
    }

    @Override
    public final void run() {
        FeedAttachListener p = (FeedAttachListener) parent;
        // Removing the listener first makes it fire once; a later detach and reattach does not
        // register again.
        container.removeOnAttachStateChangeListener(p);
        FeedAdController adHolder = p.adHolder;
        Objects.toString(adHolder.owner.getAdType());
        FeedViewRegister register = new FeedViewRegister(context, touchView, mediaViewA,
                mediaViewB, mediaViewC, container, adHolder, views);
        // Uses whatever ad the controller holds at attach time, which may differ from the one held
        // when show was called.
        adHolder.adHolder.ifPresent(register);
    }

    @Override
    public final void accept(Object ad) {
        FeedAdController controller = (FeedAdController) parent;
        MMFeedAd ad_2 = (MMFeedAd) ad;
        ArrayList<View> clickViews = new ArrayList<>();
        if (views != null && views.size() > 0) {
            Enhance.forEach(views, new ViewCollector(clickViews, 6));
        }
        // With a null or empty list, or when the collector keeps nothing, the whole container
        // becomes the only click view.
        if (clickViews.size() == 0) {
            clickViews.add(container);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(0, 0);
        FeedLoadListener cb;
        GlideImageLoader owner = controller.owner;
        // FeedLoadTask stores the listener before loading, so it is normally present; otherwise
        // null is passed.
        cb = owner.listenerHolder.isPresent() ?
                (FeedLoadListener) owner.listenerHolder.get() :
                null;
        // The same list fills both click-view arguments, and cb goes in twice because
        // FeedLoadListener implements both the interaction and video listener interfaces.
        ad_2.registerView(context, container,
                container, clickViews, clickViews, lp, cb, cb);
        // Counted after registerView. With a maximum of 1, the first registration makes
        // isExhausted true, so the getters return null and the session reports not ready.
        controller.showCount.addAndGet(1);
        // A null media view is skipped. A gets the icon, B gets AdBinder(7) with the click views,
        // and C gets the logo or hint image.
        ValueHolder.ofNullable(mediaViewA).ifPresent(
                new FeedImageBinder(controller, context, ad_2, 0));
        ValueHolder.ofNullable(mediaViewB).ifPresent(
                new AdBinder(controller, ad_2, clickViews, 7));
        ValueHolder.ofNullable(mediaViewC).ifPresent(
                new FeedImageBinder(controller, context, ad_2, 1));
        // The close view is optional; if it is not found, no click listener is set and AdTask(27)
        // receives null.
        View adCloseView = container.findViewById(R.id.mis_touch_correct);
        if (adCloseView != null) {
            adCloseView.setOnClickListener(new FeedTouchClickListener(controller, 0));
        }
        ValueHolder.ofNullable(touchView).ifPresent(
                new AdTask(27, controller, adCloseView));
    }

}
