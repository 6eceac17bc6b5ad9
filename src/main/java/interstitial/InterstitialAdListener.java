package interstitial;

import java.lang.ref.WeakReference;

/**
 * The SDK listener of an interstitial; it holds its interstitial weakly, so a listener the SDK
 * keeps does not keep the ad.
 */
public class InterstitialAdListener {
    public final WeakReference controllerRef;

    public InterstitialAdListener(InterstitialAdController controller) {
        this.controllerRef = new WeakReference(controller);
    }
}
