/*
 * Wraps one loaded MMFeedAd for a FeedAdSession and counts how many times its views have been
 * registered for display. Once that count reaches the per-ad-type maximum from MiAdLoader, or the
 * ad is released, the text getters return null and the session stops reporting ready. show
 * registers the views through FeedViewRegister at once if the container is attached; otherwise it
 * installs a FeedAttachListener that does the same when the container attaches.
 * FeedViewRegister.accept is what increments the count, and resetShowCount forces the exhausted
 * state.
 */
package app.ads.feed;

import android.app.Activity;
import android.view.View;

import ads.tasks.AdController;

import com.obvavo.ads.MediaView;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.xiaomiAdapter.ad.MiAdLoader;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import ads.banner.ViewFunctions;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import util.ValueHolder;

public final class FeedAdController
        implements AdController {

    public final ValueHolder adHolder = new ValueHolder();

    /**
     * Bumped by one in FeedViewRegister.accept after each registerView call and compared against
     * the per-type maximum in isExhausted.
     */
    public final AtomicInteger showCount = new AtomicInteger(0);

    public final FeedAdSession owner;

    public FeedAdController(MMFeedAd ad, FeedAdSession session) {
        this.adHolder.value = ad;
        this.owner = session;
    }

    /**
     * Null once exhausted, so callers must handle null even right after loading if the per-type
     * maximum is zero or less, since a count of 0 >= 0 already counts as exhausted.
     */
    public final String getDescription2() {
        return !isExhausted() ? ((MMFeedAd) adHolder.get()).getDescription() : null;
    }


    public final String getTitle2() {
        return !isExhausted() ? ((MMFeedAd) adHolder.get()).getTitle() : null;
    }

    public final String getCtaText() {
        return !isExhausted() ? ((MMFeedAd) adHolder.get()).getCTAText() : null;
    }

    /**
     * An empty holder counts as exhausted. With a maximum of 3, counts 0, 1 and 2 give false, and
     * the third registration makes the count 3, giving true.
     */
    public final boolean isExhausted() {
        if (adHolder.isPresent()) {
            int count = showCount.get();
            int maxCount = MiAdLoader.readMioAdMaximumEffectiveShowCount(owner.getAdType());
            return count >= maxCount;
        }
        return true;
    }

    public final void show(
            Activity context,
            View touchView,
            MediaView mediaViewA,
            MediaView mediaViewB,
            MediaView mediaViewC,
            SelfRenderAdContainer container,
            List views) {

        // When attached, FeedViewRegister.accept runs now with the held ad; otherwise the same
        // work waits for the attach callback.
        if (container.isAttachedToWindow()) {
            FeedViewRegister callback = new FeedViewRegister(
                    context,
                    touchView,
                    mediaViewA,
                    mediaViewB,
                    mediaViewC,
                    container,
                    this,
                    views);
            adHolder.ifPresent(callback);
            Objects.toString(owner.getAdType());
        }
        else {
            Objects.toString(owner.getAdType());
            // Registration is deferred until the container is attached
            FeedAttachListener callback = new FeedAttachListener(
                    context,
                    touchView,
                    mediaViewA,
                    mediaViewB,
                    mediaViewC,
                    container,
                    this,
                    views);
            // FeedViewRegister.run removes this listener on the first attach, so registration
            // happens once per show call.
            container.addOnAttachStateChangeListener(callback);
        }
    }

    /**
     * Setting the count to the maximum and clearing the holder each make isExhausted true.
     * ViewFunctions(19) is applied to the held ad before the reference is dropped, so this order
     * must stay.
     */
    public final void resetShowCount() {
        // Marks the ad as used up and releases it
        showCount.set(MiAdLoader.readMioAdMaximumEffectiveShowCount(owner.getAdType()));
        adHolder.ifPresent(new ViewFunctions(19));
        adHolder.value = null;
    }

}
