package sdk;

/**
 * Hears whether an ad that the game asked for through SdkAdapter.showAd was shown, for the
 * Gravity Engine statistics.
 */
public interface GravityEngineListener {
}
