/*
 * Image loader for a banner widget that maps each supplied image object through ViewFunctions(28)
 * and hands the result, along with the target view, to AdTask(28).
 */
package app.ads.feed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import ads.banner.ViewFunctions;
import ad.selfrender.AdTask;
import util.ValueHolder;

public final class FeedBannerImageLoader extends ImageLoader {

    public final FeedAdController adHolder;

    public FeedBannerImageLoader(FeedAdController adController) {
        super();
        adHolder = adController;
    }

    @Override
    public final void displayImage(
            Context context,
            Object resolver, View im) {
        // The banner passes a generic View, which this loader requires to be an ImageView.
        final ImageView imgView = (ImageView) im;
        // A null image object gives an empty holder, which is not expected to reach the task.
        ValueHolder.ofNullable(resolver)
                .map(new ViewFunctions(28))
                .ifPresent(new AdTask(28, this, imgView));
    }

}
