// Stand-in for Glide's Util (see com/bumptech/glide/Glide.java).
package com.bumptech.glide.util;

public final class Util {
    private Util() {
    }

    public static boolean isValidDimensions(int width, int height) {
        return width > 0 && height > 0;
    }
}
