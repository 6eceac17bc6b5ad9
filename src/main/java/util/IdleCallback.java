package util;

/**
 * Told when there is nothing (left) to show.
 */
public interface IdleCallback {
    void onEmpty();
}
