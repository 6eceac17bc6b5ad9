package util;

import java.util.Random;

/**
 * The one random source of the ad layer's picks (weighted ad spaces, random views).
 */
public final class RandomSource {
    public static final Random random = new Random();

    private RandomSource() {
    }
}
