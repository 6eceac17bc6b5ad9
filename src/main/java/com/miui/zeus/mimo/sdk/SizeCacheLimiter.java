package com.miui.zeus.mimo.sdk;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the video cache folder under a total size: a used file is marked as newest, and the
 * oldest files are deleted while the folder is too big.
 */
public class SizeCacheLimiter implements CacheLimiter {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final long maxSize;

    public SizeCacheLimiter(long maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be positive number!");
        }
        this.maxSize = maxSize;
    }

    @Override
    public void touch(final File file) {
        worker.submit(() -> {
            file.setLastModified(System.currentTimeMillis());
            trim(file.getParentFile(), file);
        });
    }

    private void trim(File dir, File used) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        List<File> byAge = new ArrayList<>(Arrays.asList(files));
        Collections.sort(byAge, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : byAge) {
            total += f.length();
        }
        for (File f : byAge) {
            if (total <= maxSize) {
                break;
            }
            if (!f.equals(used) && f.isFile()) {
                long length = f.length();
                if (f.delete()) {
                    total -= length;
                }
            }
        }
    }
}
