package util;

/**
 * An ad's switch: whether it may still be used.
 */
public class AdHolder {
    public boolean enabled = true;
}
