package ads.tasks;

/**
 * Marks an ad's state that the ad itself reads back.
 */
public interface AdStateObserver {
}
