package interstitial;

import ads.tasks.Ad;

/**
 * An interstitial on the mediation SDK: the game's ad its events are reported for.
 */
public class InterstitialAdController {
    public final Ad ad;

    public InterstitialAdController(Ad ad) {
        this.ad = ad;
    }
}
