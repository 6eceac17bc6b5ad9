/*
 * Static logger that emits a message only when logLevel is at least the message's level constant,
 * from error (0) up to verbose (4). By default logLevel is warn, so only error and warn pass, and
 * setDebugEnabled(true) raises it to 1000 so that every level passes. Plain messages go through
 * printChunked, which splits long text into 3000-character pieces. The Throwable variants use
 * formatThrowable to build the message with the stack trace below it. Every tag argument is passed
 * through formatTag first.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2;
import mimo_1011.crypto.strings.StringDecoder;
import util.StringBuilderFactory;

public class MimoLogger2 {
    private static final int MAX_CHUNK_LENGTH = 3000;
    private static final int LEVEL_ERROR = 0;
    private static final int LEVEL_WARN = 1;
    private static final int LEVEL_INFO = 2;
    private static final int LEVEL_DEBUG = 3;
    private static final int LEVEL_VERBOSE = 4;
    /**
     * Starts at warn, so info, debug and verbose calls are filtered out until
     * setDebugEnabled(true) is called.
     */
    private static int logLevel = 1;
    private static final String tagPrefix = StringDecoder.decode(new byte[]{}, "");
    private static final String tagSuffix = StringDecoder.decode(new byte[]{}, "");

    public static void setDebugEnabled(boolean isOpenH) {
        if (isOpenH) {
            // 1000 is above every level constant, so every level check passes.
            logLevel = 1000;
        } else {
            logLevel = LEVEL_WARN;
        }

    }

    public static void error(String x, String threadTag) {
        // logLevel is only ever 1 or 1000 in this class, both at least LEVEL_ERROR (0), so error
        // logging is never filtered.
        if (logLevel >= LEVEL_ERROR) {
            printChunked(formatTag(x), threadTag, LEVEL_ERROR);
        }
    }

    public static void infoWithThrowable(String xisOpenH, String requestCode, Throwable tag) {
        if (logLevel >= LEVEL_INFO) {
            formatTag(xisOpenH); formatThrowable(requestCode,tag);
        }
    }

    public static void info(String x, String threadTag) {
        if (logLevel >= LEVEL_INFO) {
            printChunked(formatTag(x), threadTag, LEVEL_INFO);
        }
    }

    public static void warn(String x, String threadTag) {
        if (logLevel >= LEVEL_WARN) {
            printChunked(formatTag(x), threadTag, LEVEL_WARN);
        }
    }

    public static void errorWithThrowable(String xx, String threadTag, Throwable isOpenH) {
        if (logLevel >= LEVEL_ERROR) {
            Log.e(formatTag(xx), formatThrowable(threadTag, isOpenH));
        }
    }

    public static void debug(String x, String threadTag) {
        if (logLevel >= LEVEL_DEBUG) {
            printChunked(formatTag(x), threadTag, LEVEL_DEBUG);
        }
    }

    public static void warnWithThrowable(String xx, String threadTag, Throwable isOpenH) {
        if (logLevel >= LEVEL_WARN) {
            Log.w(formatTag(xx), formatThrowable(threadTag, isOpenH));
        }
    }

    /**
     * Returns the text after the last occurrence of tag, skipping one character past where it
     * starts; for example, "a.b.c" with "." gives "c". Returns the input unchanged when tag is
     * absent, and null when either argument is empty.
     */
    private static String trimToLastSegment(String symbol, String tag) {
        if (!TextUtils.isEmpty(symbol) && !TextUtils.isEmpty(tag)) {
            if (!symbol.contains(tag)) {
                return symbol;
            } else {
                int index = symbol.lastIndexOf(tag);
                return symbol.substring(index + LEVEL_WARN);
            }
        } else {
            return null;
        }
    }

    public static void verboseWithThrowable(String nativeAd, String ex, Throwable template) {
        if (logLevel >= LEVEL_VERBOSE) {
            formatTag(nativeAd);
            formatThrowable(ex, template);
        }
    }

    public static void verbose(String nativeAd, String ex) {
        if (logLevel >= LEVEL_VERBOSE) printChunked(formatTag(nativeAd), ex, LEVEL_VERBOSE);
    }

    public static void debugWithThrowable(String interactionListener, String localMaterialFile, Throwable cause) {
        if (logLevel >= LEVEL_DEBUG) {
            formatTag(interactionListener);
            formatThrowable(localMaterialFile, cause);
        }
    }

    // Only the error and warn levels reach the log; other levels print nothing.
    private static void printChunked(String tag, String nativeAd, int logType) {
        if (!TextUtils.isEmpty(nativeAd)) {
            // Integer division: a 7000-character message gives 2, and the loop emits [0,3000),
            // [3000,6000) and [6000,7000).
            int chunkCount = nativeAd.length() / MAX_CHUNK_LENGTH;

            for(int i = LEVEL_ERROR; i <= chunkCount; ++i) {
                int start = i * MAX_CHUNK_LENGTH;
                int end = Math.min(nativeAd.length(), (i + LEVEL_WARN) * MAX_CHUNK_LENGTH);
                // When the length is an exact multiple, the last iteration has start equal to end;
                // for example, at 6000 characters the i = 2 pass is skipped here.
                if (start < end) {
                    String part = nativeAd.substring(start, end);
                    switch(logType) {
                        case LEVEL_ERROR:
                            Log.e(tag, part);
                            break;
                        case LEVEL_WARN:
                            Log.w(tag, part);
                    }
                }
            }

        }
    }

    /**
     * Every public logging method routes its tag through here, so any change to tag formatting
     * affects all log output.
     */
    public static String formatTag(String nativeAd) {
        StringBuilder builder = new StringBuilder();
        return a_2.v(new byte[]{}, "", builder, nativeAd);
    }

    // IP addresses in the stack trace are replaced before logging.
    private static String formatThrowable(String nativeAd, Throwable ex) {
        // Log.getStackTraceString returns an empty string for a null Throwable, so the message is
        // then followed only by the newline.
        String original = Log.getStackTraceString(ex);
        String sanitized =Patterns.IP_ADDRESS.matcher(original).replaceAll(StringDecoder.decode(new byte[]{}, ""));
        // The message comes first, then a newline, then the sanitized trace.
        return StringBuilderFactory.concat(nativeAd, "\n", sanitized);
    }
}
