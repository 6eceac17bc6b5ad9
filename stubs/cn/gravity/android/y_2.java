package cn.gravity.android;

import java.io.File;

/** Stand-in for the Gravity Engine SDK's file helper (cn.gravity.android.y): b(path) tells whether a file is at the path. */
public final class y_2 {
    private y_2() {
    }

    public static boolean b(String path) {
        return new File(path).isFile();
    }
}
