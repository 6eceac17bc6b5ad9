package ads.tasks;

/** The game's splash ad, as its adapter's API sees it. */
public interface SplashAd extends Ad {
}
