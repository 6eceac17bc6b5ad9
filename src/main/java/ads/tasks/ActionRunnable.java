package ads.tasks;

import android.view.View;

import ad.selfrender.BaseSelfRenderAd;

/**
 * A delayed action on a self-rendered ad. Kind 2, the small native icon's auto action: a click on
 * the ad's container, then the ad is taken down.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ActionRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        BaseSelfRenderAd ad = (BaseSelfRenderAd) target;
        View container = (View) arg;
        if (container.isShown()) {
            container.performClick();
            ad.onDetach(ad.ad);
        }
    }
}
