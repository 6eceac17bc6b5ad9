package ads.tasks;

import com.obvavo.ads.AdType;

/**
 * An ad the game loads and asks about: its type, its placement and whether it is ready.
 */
public interface Ad {
    void loadAd();

    void release();

    boolean isReady();

    boolean getMisTouch();

    AdType getAdType();

    String getPlacementId();
}
