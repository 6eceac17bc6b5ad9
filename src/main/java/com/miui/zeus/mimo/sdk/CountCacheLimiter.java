package com.miui.zeus.mimo.sdk;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Keeps at most a number of files in the video cache folder: a used file is marked as newest and
 * the oldest ones go.
 */
public class CountCacheLimiter implements CacheLimiter {
    private final int maxCount;

    public CountCacheLimiter(int maxCount) {
        if (maxCount <= 0) {
            throw new IllegalArgumentException("Max count must be positive number!");
        }
        this.maxCount = maxCount;
    }

    @Override
    public synchronized void touch(File file) {
        file.setLastModified(System.currentTimeMillis());
        File[] files = file.getParentFile() == null ? null : file.getParentFile().listFiles();
        if (files == null || files.length <= maxCount) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length - maxCount; i++) {
            if (!files[i].equals(file)) {
                files[i].delete();
            }
        }
    }
}
