/*
 * Routes SDK log calls through a level gate and writes them to Android logcat under a tag built
 * from a global prefix, the caller's tag, an optional package-derived piece and the current
 * thread's label. Public logging methods compare their level with getLogLevel and build the tag
 * with buildLogLine. Plain messages then go to logChunked, while the warn and error throwable
 * variants log the message plus an IP-stripped stack trace from buildMessage directly. TAG and
 * packageTag are shared static state set by init or initWithTag; calls made earlier use the
 * initial TAG value and no package piece.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2;
import com.miui.zeus.mimo.sdk.utils.MimoSdkInitHolder;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import mimo_1011.crypto.XorCodec;
import util.StringBuilderFactory;

public class MimoLogger {

    /**
     * Passed to the PatchProxy.proxy call at the top of most methods here, together with that
     * method's arguments and a numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Global prefix that starts every tag from buildLogLine; initWithTag replaces it on each call,
     * even with a null prefix.
     */
    private static String TAG = XorCodec.decodeXor(new byte[]{}, "");

    /**
     * Longest piece, in characters, that logChunked writes in one logcat call; a 6500-character
     * message goes out as 3000, 3000 and 500.
     */
    private static final int chunkSize = 3000;

    /**
     * Captured once at class load so buildLogLine can recognise the main thread by comparing ids.
     */
    private static long main_thread_id = Looper.getMainLooper().getThread().getId();
    /**
     * Last segment of the package name, set by initWithTag; tags leave it out while it is null or
     * empty.
     */
    private static String packageTag;
    private static final String tag_main_thread = XorCodec.decodeXor(new byte[]{}, "");


    /**
     * Lower numbers are more severe: a message passes when getLogLevel() is at least its level, so
     * with debug off (level 1) only error and warn pass.
     */
    private static final int errorLevel = 0;
    private static final int warnLevel = 1;
    private static final int debugLevel = 2;
    private static final int infoLevel = 3;
    private static final int verboseLevel = 4;

    /**
     * Passes msg and a newline to the builder factory, then appends the trace from
     * stackTraceWithoutIp, so the throwable's trace follows the message with IP address matches
     * replaced.
     */
    private static String buildMessage(String msg, Throwable throwable) {
        PatchProxy.proxy(new Object[]{msg, throwable}, null, changeQuickRedirect, true, 2587,
                new Class[]{String.class, Throwable.class}, String.class);
        return StringBuilderFactory.newBuilder(msg, "\n").append(stackTraceWithoutIp(throwable)).toString();
    }

    public static void error(String tag, String msg) {
        PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 2576,
                new Class[]{String.class, String.class}, void.class);
        // errorLevel is 0 and getLogLevel returns either 1 or 1000, so this check always passes.
        if (getLogLevel() >= errorLevel) {
            logChunked(buildLogLine(tag), msg, errorLevel);
        }
    }

    public static void debugWithThrowable(String tag, String msg, Throwable throwable) {
        PatchProxy.proxy(new Object[]{tag, msg, throwable}, null, changeQuickRedirect, true, 2581,
                new Class[]{String.class, String.class, Throwable.class}, void.class);
        if (getLogLevel() >= debugLevel) {
            buildLogLine(tag);
            buildMessage(msg, throwable);

        }
    }

    /** debug with the parts after the message joined to it. */
    public static void debug(String tag, String msg, Object... parts) {
        // String.valueOf prints a null msg as the text null, and append(Object) does the same for
        // null parts; a null parts array throws in the loop.
        StringBuilder joined = new StringBuilder(String.valueOf(msg));
        for (Object part : parts) {
            joined.append(part);
        }
        // Two String arguments bind to the non-varargs overload below, so this call does not
        // recurse.
        debug(tag, joined.toString());
    }

    public static void debug(String tag, String msg) {
        PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 2580,
                new Class[]{String.class, String.class}, void.class);
        if (getLogLevel() >= debugLevel) {
            logChunked(buildLogLine(tag), msg, debugLevel);
        }
    }

    public static void warnWithThrowable(String tag, String msg, Throwable throwable) {
        PatchProxy.proxy(new Object[]{tag, msg, throwable}, null, changeQuickRedirect, true, 2579,
                new Class[]{String.class, String.class, Throwable.class}, void.class);
        if (getLogLevel() >= warnLevel) {
            String logTag = buildLogLine(tag);
            String message = buildMessage(msg, throwable);
            // The throwable variants call Log.w or Log.e directly instead of logChunked, so the
            // message and trace are not split into 3000-character pieces.
            Log.w(logTag, message);

        }
    }

    public static void warn(String tag, String msg) {
        PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 2578,
                new Class[]{String.class, String.class}, void.class);
        if (getLogLevel() >= warnLevel) {
            logChunked(buildLogLine(tag), msg, warnLevel);
        }
    }

    /**
     * Forwards unchanged to errorWithThrowable.
     */
    public static void error(String tag, String msg, Throwable throwable) {
        errorWithThrowable(tag, msg, throwable);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable throwable) {
        PatchProxy.proxy(new Object[]{tag, msg, throwable}, null, changeQuickRedirect, true, 2577,
                new Class[]{String.class, String.class, Throwable.class}, void.class);
        if (getLogLevel() >= errorLevel) {
            String logTag = buildLogLine(tag);
            String message = buildMessage(msg, throwable);
            Log.e(logTag, message);

        }
    }

    public static void verboseWithThrowable(String tag, String msg, Throwable throwable) {
        PatchProxy.proxy(new Object[]{tag, msg, throwable}, null, changeQuickRedirect, true, 2583,
                new Class[]{String.class, String.class, Throwable.class}, void.class);
        if (getLogLevel() >= verboseLevel) {
            buildLogLine(tag);
            buildMessage(msg, throwable);

        }
    }

    public static void verbose(String tag, String msg) {
        PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 2582,
                new Class[]{String.class, String.class}, void.class);
        // Level 4 passes only in debug mode.
        if (getLogLevel() >= verboseLevel) {
            logChunked(buildLogLine(tag), msg, verboseLevel);
        }
    }

    /**
     * Returns 1000 when MimoSdkInitHolder reports debug on, which clears every level constant here
     * (0 to 4); otherwise returns warnLevel, which admits only error and warn.
     */
    private static int getLogLevel() {
        PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2570, new Class[0], int.class);
        if (MimoSdkInitHolder.isDebugOn())
            return 1000;
        return warnLevel;
    }

    /**
     * Shortcut for initWithTag with the package-derived tag piece turned on.
     */
    public static void init(Context context, String prefix) {
        PatchProxy.proxy(new Object[]{context, prefix}, null, changeQuickRedirect, true, 2571,
                new Class[]{Context.class, String.class}, void.class);
        initWithTag(context, prefix, true);
    }


    /**
     * Sets packageTag only for a non-null context with usePackageTag true; otherwise the value
     * from an earlier call stays. TAG is replaced on every call.
     */
    public static void initWithTag(Context context, String prefix, boolean usePackageTag) {
        PatchProxy.proxy(new Object[]{context, prefix, new Byte(usePackageTag ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 2572, new Class[]{Context.class, String.class, boolean.class}, void.class);
        if (context != null && usePackageTag) {
            packageTag = substringAfterLast(context.getPackageName(), XorCodec.decodeXor(new byte[]{}, ""));
        }
        TAG = prefix;
    }

    /**
     * Returns null when either argument is empty, and text itself when the separator does not
     * occur. Otherwise it returns what follows the last occurrence, skipping one character: text
     * x/y/z with separator / gives z.
     */
    private static String substringAfterLast(String text, String separator) {
        PatchProxy.proxy(new Object[]{text, separator}, null, changeQuickRedirect, true, 2585,
                new Class[]{String.class, String.class}, String.class);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(separator)) {
            return null;
        }
        if (!text.contains(separator)) {
            return text;
        }
        return text.substring(text.lastIndexOf(separator) + 1);
    }

    /**
     * The level is checked before joining, so with debug off no part is stringified. A null parts
     * array logs nothing, and null parts are skipped rather than printed.
     */
    public static void infoFormatted(String tag, Object... parts) {
        PatchProxy.proxy(new Object[]{tag, parts}, null, changeQuickRedirect, true, 2573,
                new Class[]{String.class, Object[].class}, void.class);
        if (getLogLevel() >= infoLevel && parts != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (Object part : parts) {
                if (part != null) {
                    stringBuilder.append(part.toString());
                }
            }
            // The joined text goes through the two-argument info, which checks the level again.
            info(tag, stringBuilder.toString());
        }
    }

    /** info with the parts after the message joined to it. */
    public static void info(String tag, String msg, Object... parts) {
        // Puts msg in front of the parts so infoFormatted treats both alike, which drops a null
        // msg as a null part. A null parts array throws here. A call info(tag, msg, throwable)
        // binds to this overload and appends the throwable's toString, not its stack trace.
        Object[] all = new Object[parts.length + 1];
        all[0] = msg;
        System.arraycopy(parts, 0, all, 1, parts.length);
        infoFormatted(tag, all);
    }

    public static void info(String tag, String msg) {
        PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 2574,
                new Class[]{String.class, String.class}, void.class);
        if (getLogLevel() >= infoLevel) {
            logChunked(buildLogLine(tag), msg, infoLevel);
        }
    }

    public static void infoWithThrowable(String tag, String msg, Throwable throwable) {
        PatchProxy.proxy(new Object[]{tag, msg, throwable}, null, changeQuickRedirect, true, 2575,
                new Class[]{String.class, String.class, Throwable.class}, void.class);
        if (getLogLevel() >= infoLevel) {
            buildLogLine(tag);
            buildMessage(msg, throwable);

        }
    }

    // Writes the message in pieces of chunkSize characters; only error and warn levels reach logcat.
    private static void logChunked(String tag, String msg, int level) {
        PatchProxy.proxy(new Object[]{tag, msg, new Integer(level)}, null, changeQuickRedirect, true, 2584,
                new Class[]{String.class, String.class, int.class}, void.class);
        // Empty or null messages write nothing.
        if (!TextUtils.isEmpty(msg)) {
            // Counts whole chunks, and the loop runs one extra time for the remainder: 6500
            // characters gives 2, so indices 0 to 2.
            int chunkCount = msg.length() / chunkSize;
            for (int chunkIndex = 0; chunkIndex <= chunkCount; chunkIndex++) {
                int start = chunkIndex * chunkSize;
                int end = Math.min(msg.length(), (chunkIndex + 1) * chunkSize);
                // Skips the empty extra piece when the length is an exact multiple: for 6000
                // characters, index 2 has start and end both 6000.
                if (start < end) {
                    String chunk = msg.substring(start, end);
                    if (level == errorLevel) {
                        Log.e(tag, chunk);
                    } else if (level == warnLevel) {
                        Log.w(tag, chunk);
                    }
                }
            }
        }
    }

    /**
     * Starts the builder with TAG, hands it with the caller's tag and later the thread label to
     * a_2 calls, and appends packageTag plus an XorCodec result between them only when packageTag
     * is non-empty.
     */
    public static String buildLogLine(String tag) {
        PatchProxy.proxy(new Object[]{tag}, null, changeQuickRedirect, true, 2586,
                new Class[]{String.class}, String.class);
        String threadName;
        // The main thread gets a fixed label; other threads use their name, or their numeric id
        // when the name is empty.
        if (main_thread_id == Thread.currentThread().getId()) {
            threadName = tag_main_thread;
        } else if (TextUtils.isEmpty(Thread.currentThread().getName())) {
            threadName = String.valueOf(Thread.currentThread().getId());
        } else {
            threadName = Thread.currentThread().getName();
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(TAG);
        a_2.B(new byte[]{79}, "", stringBuilder, tag);
        stringBuilder.append(XorCodec.decodeXor(new byte[]{}, ""));
        if (!TextUtils.isEmpty(packageTag)) {
            stringBuilder.append(packageTag);
            stringBuilder.append(XorCodec.decodeXor(new byte[]{}, ""));
        }
        a_2.B(new byte[]{110}, "", stringBuilder, threadName);
        return a_2.u(new byte[]{104}, "", stringBuilder);
    }

    public static String stackTraceWithoutIp(Throwable throwable) {
        PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 2588,
                new Class[]{Throwable.class}, String.class);
        // Log.getStackTraceString yields an empty string for a null throwable; every match of
        // Android's IP_ADDRESS pattern in the trace is replaced with the XorCodec result.
        return Patterns.IP_ADDRESS.matcher(Log.getStackTraceString(throwable))
                .replaceAll(XorCodec.decodeXor(new byte[]{}, ""));
    }
}
