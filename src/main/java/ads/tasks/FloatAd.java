package ads.tasks;

/**
 * An ad that floats over the game: shown, hidden, and asked whether it shows.
 */
public interface FloatAd extends Ad {
    void show();

    void hide();

    boolean isShow();
}
