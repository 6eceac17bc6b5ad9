package app.floating;

/**
 * Adsorption side
 *
 */
public enum AdsorptionSide {
    /**
     * Only two sides exist, so a switch needs no other case.
     */
    LEFT,
    RIGHT
}
