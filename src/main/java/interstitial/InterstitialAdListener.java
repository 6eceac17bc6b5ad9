package interstitial;

import java.lang.ref.WeakReference;

/**
 * The SDK listener of an interstitial; it holds its interstitial weakly, so a listener the SDK
 * keeps does not keep the ad.
 */
public class InterstitialAdListener {
    public final WeakReference bannerRef;

    public InterstitialAdListener(InterstitialAdController controller) {
        this.bannerRef = new WeakReference(controller);
    }
}
