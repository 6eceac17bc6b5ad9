package ad.selfrender;

import android.widget.TextView;

import app.ads.feed.FeedAdController;
import function.ResultConsumer;

/**
 * Puts the ad's text into a TextView: kinds 2, 4 and 7 the description, the others the title.
 */
public final class TextSetter implements ResultConsumer {
    public final Object controller;
    public final int kind;

    public TextSetter(Object controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void accept(Object view) {
        FeedAdController feedAd = (FeedAdController) controller;
        switch (kind) {
            case 2:
            case 4:
            case 7:
                ((TextView) view).setText(feedAd.getDescription2());
                break;
            default:
                ((TextView) view).setText(feedAd.getTitle2());
                break;
        }
    }
}
