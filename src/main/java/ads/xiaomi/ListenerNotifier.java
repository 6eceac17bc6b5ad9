/*
 * Relays one splash SDK event to the app's display listener. The splash listener builds one of
 * these per event, with a numeric action, and hands it to its callback holder's dispatch. accept
 * then receives the listener and calls the matching method. It looks up the ad through the owner's
 * weak reference at that moment, so that reference must still hold the splash ad.
 */
package ads.xiaomi;

import ads.base.BaseAdListener;
import ads.listener.DisplayAdListener;

import java.lang.ref.WeakReference;

import function.ResultConsumer;

public final class ListenerNotifier implements ResultConsumer {
    public final int actionId;
    public final XiaomiSplashListener owner;

    public ListenerNotifier(XiaomiSplashListener listener, int actionId) {
        this.actionId = actionId;
        owner = listener;
    }

    @Override
    public final void accept(Object listener) {
        // Actions 0 (skip) and 2 (dismiss) both end in onDismissed, and action 3 (show) falls to
        // the default onDisplayed.
        switch (actionId) {
            case 0: {
                ((DisplayAdListener) listener).onDismissed(((XiaomiSplashAd) ((WeakReference) ((BaseAdListener) owner).adRef).get()).ad);
                break;
            }
            case 1: {
                ((DisplayAdListener) listener).onAdClicked(((XiaomiSplashAd) ((WeakReference) ((BaseAdListener) owner).adRef).get()).ad);
                break;
            }
            case 2: {
                ((DisplayAdListener) listener).onDismissed(((XiaomiSplashAd) ((WeakReference) ((BaseAdListener) owner).adRef).get()).ad);
                break;
            }
            default: {
                ((DisplayAdListener) listener).onDisplayed(((XiaomiSplashAd) ((WeakReference) ((BaseAdListener) owner).adRef).get()).ad);
            }
        }
    }
}
