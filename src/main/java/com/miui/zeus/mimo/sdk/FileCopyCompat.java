package com.miui.zeus.mimo.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;

/** File copies through java.nio (API 26+). */
public final class FileCopyCompat {
    private FileCopyCompat() {
    }

    public static final class Api26Impl {
        private Api26Impl() {
        }

        public static long copy(InputStream in, Path target, CopyOption[] options) throws IOException {
            return Files.copy(in, target, options);
        }
    }
}
