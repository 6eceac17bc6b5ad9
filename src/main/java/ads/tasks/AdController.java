package ads.tasks;

/**
 * Marks an ad's state: the holder of its listener that the ad's getAdInfo hands out.
 */
public interface AdController {
}
