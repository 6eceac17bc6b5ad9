package ad.selfrender;

import android.view.View;

import app.ads.feed.FeedAdController;
import app.ads.feed.FeedImageResolver;
import function.ResultConsumer;
import util.ValueHolder;

/**
 * Fills the splash views: 0 pulses the call to action, 1 puts the ad's image into the
 * background view (AdTask 14), 2 makes a newly inflated splash take every touch so none reaches
 * the game below, and any other kind binds the splash container.
 */
public final class SplashViewFiller implements ResultConsumer {
    public final SplashAdView owner;
    public final int kind;

    public SplashViewFiller(SplashAdView owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void accept(Object view) {
        switch (kind) {
            case 0:
                owner.startAnimation((View) view);
                break;
            case 1: {
                Object controller = owner.adLoader.getAdTracker().value;
                if (controller != null) {
                    ValueHolder image = new ValueHolder();
                    Object ad = ((FeedAdController) controller).adHolder.value;
                    if (ad != null) {
                        new FeedImageResolver((com.xiaomi.ad.mediation.feedad.MMFeedAd) ad, 0).fill(image);
                    }
                    image.ifPresent(new AdTask(14, owner, view));
                }
                break;
            }
            case 2:
                ((View) view).setClickable(true);
                break;
            default:
                owner.containerHolder.value = view;
                break;
        }
    }
}
