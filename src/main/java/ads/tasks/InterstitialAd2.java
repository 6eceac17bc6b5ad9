package ads.tasks;

/**
 * A full-screen ad; hide() puts it on screen (the callers' naming).
 */
public interface InterstitialAd2 extends Ad {
    void hide();
}
