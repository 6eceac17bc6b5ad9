package ui.floatmenu;

/**
 * Marks what the float menu calls back (FloatMenuHolder).
 */
public interface FloatMenuCallback {
}
