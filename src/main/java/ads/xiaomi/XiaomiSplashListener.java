/*
 * Receives the Xiaomi SDK's splash callbacks for one XiaomiSplashAd, which the base class holds
 * weakly. Where the ad ends, a handler first takes the splash layout off the screen. It then tells
 * the app's display listener, through a ListenerNotifier code or directly for errors. Finally it
 * reports a numeric event code, with the ad and its SDK-splash holder, to AdEventReporter.
 */
package ads.xiaomi;

import com.obvavo.xiaomiAdapter.ad.MiAdLoader;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import ads.report.AdEventReporter;

import java.lang.ref.WeakReference;

import ads.base.BaseAdListener;
import ads.info.AdStateHolderH;
import ads.listener.DisplayAdListener;
import ads.tasks.Ad;

import util.ValueHolder;

public final class XiaomiSplashListener extends BaseAdListener implements MMAdSplash.SplashAdInteractionListener {
    public XiaomiSplashListener(XiaomiSplashAd ad) {
        // The base class gets the ad together with its state's callbacks holder.
        super(ad, ((AdStateHolderH) ad.state).callbacks);
    }

    @Override
    public final void onAdClicked() {
        ((ValueHolder) holder).dispatch(new ListenerNotifier(this, 1));
        AdEventReporter.report(4, (Ad) ((WeakReference) adRef).get(), ((XiaomiSplashAd) ((WeakReference) adRef).get()).holder);
    }

    @Override
    public final void onAdDismissed() {
        ((XiaomiSplashAd) ((WeakReference) adRef).get()).splashContainer.removeView(((XiaomiSplashAd) ((WeakReference) adRef).get()).adView);
        ((ValueHolder) holder).dispatch(new ListenerNotifier(this, 2));
        // Dismiss and skip both report 5, and both reach the app as onDismissed with the same ad,
        // so the app cannot tell them apart.
        AdEventReporter.report(5, (Ad) ((WeakReference) adRef).get(), ((XiaomiSplashAd) ((WeakReference) adRef).get()).holder);
    }

    @Override
    public final void onAdShow() {
        ((ValueHolder) holder).dispatch(new ListenerNotifier(this, 3));
        AdEventReporter.report(3, (Ad) ((WeakReference) adRef).get(), ((XiaomiSplashAd) ((WeakReference) adRef).get()).holder);
    }

    @Override
    public final void onAdSkip() {
        ((XiaomiSplashAd) ((WeakReference) adRef).get()).splashContainer.removeView(((XiaomiSplashAd) ((WeakReference) adRef).get()).adView);
        ((ValueHolder) holder).dispatch(new ListenerNotifier(this, 0));
        AdEventReporter.report(5, (Ad) ((WeakReference) adRef).get(), ((XiaomiSplashAd) ((WeakReference) adRef).get()).holder);
    }

    @Override
    public final void onError(MMAdError errorData) {
        ((XiaomiSplashAd) ((WeakReference) adRef).get()).splashContainer.removeView(((XiaomiSplashAd) ((WeakReference) adRef).get()).adView);
        // Errors bypass ListenerNotifier: the listener is read straight from the holder and
        // skipped when none is set. The SDK's error code, external code and message are mapped to
        // an AdErrorCode.
        DisplayAdListener listener = (DisplayAdListener) ((ValueHolder) holder).value;
        if (listener != null) {
            listener.onError(((XiaomiSplashAd) ((WeakReference) adRef).get()).ad, MiAdLoader.buildXiaomiAdapterError(errorData.errorCode, errorData.externalErrorCode, errorData.errorMessage));
        }
        AdEventReporter.report(1, (Ad) ((WeakReference) adRef).get(), ((XiaomiSplashAd) ((WeakReference) adRef).get()).holder);
    }

}
