package ad.selfrender;

import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads.feed.FeedAdController;
import app.ads.loader.AdContainerHelper;
import function.ResultConsumer;

/**
 * Kind 0 shows an interstitial's bound container in ad container 3 (AdBinder 3); the other kinds
 * put the call to action into the CTA view, "download" when the ad gives none.
 */
public final class ExpressTextListener implements ResultConsumer {
    public final BaseSelfRenderAd owner;
    public final Object controller;
    public final int kind;

    public ExpressTextListener(BaseSelfRenderAd owner, Object controller, int kind) {
        this.owner = owner;
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void accept(Object view) {
        switch (kind) {
            case 0: {
                FrameLayout frame = AdContainerHelper.getAdContainer(owner.activity, 3);
                if (frame == null) {
                    new AdEventHandler2((InterstitialAdPresenter) owner, 4).onDone();
                    return;
                }
                new AdBinder(owner, controller, frame, 3).accept(view);
                break;
            }
            default: {
                String cta = ((FeedAdController) controller).getCtaText();
                ((TextView) view).setText(TextUtils.isEmpty(cta)
                        ? owner.activity.getString(com.obvavo.core.R.string.download) : cta);
                break;
            }
        }
    }
}
