package ui.floatmenu;

/**
 * Marks what listens to the float menu (FloatMenuHolder).
 */
public interface FloatMenuListener {
}
