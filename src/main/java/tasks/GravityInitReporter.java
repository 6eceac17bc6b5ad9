package tasks;

/**
 * What the start-up hands to the Gravity Engine start for reporting its outcome; GravityInitCallback
 * sends the outcome on as an ad_action_report event.
 */
public final class GravityInitReporter {
}
