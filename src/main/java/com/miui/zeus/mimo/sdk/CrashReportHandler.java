/*
 * Catches exceptions that no thread handles, sends the stack trace to AdEventReporter when it
 * mentions the SDK's own packages, and then passes every exception on to the handler that was the
 * default before. The singleton is built when the class loads, so the constructor captures
 * whichever default handler exists at that moment. install() must then be called to make this
 * object the process-wide default. Any handler set between class loading and install() is replaced
 * and never called.
 */
package com.miui.zeus.mimo.sdk;

import androidx.annotation.NonNull;

import com.miui.zeus.jni.NativeUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The handler that was the default when the singleton was constructed. If none was set, this
     * is null and the exception goes no further after reporting.
     */
    private final Thread.UncaughtExceptionHandler defaultHandler;

    private CrashReportHandler() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * Created eagerly, so getInstance returns this object without entering the synchronized block
     * unless the field has been cleared.
     */
    private static volatile CrashReportHandler instance = new CrashReportHandler();

    public static CrashReportHandler getInstance() {

        PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1963, new Class[0], CrashReportHandler.class);

        if (instance == null) {
            synchronized (CrashReportHandler.class) {
                if (instance == null) {
                    instance = new CrashReportHandler();
                }
            }
        }
        return instance;
    }

    public void install() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1964, new Class[0], Void.TYPE);
        // defaultHandler was captured at construction, not here, so calling install() again does
        // not make this handler chain to itself.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable throwable) {

        PatchProxy.proxy(new Object[]{
                thread, throwable
        }, this, changeQuickRedirect, false, 1965, new Class[]{
                Thread.class, Throwable.class
        }, Void.TYPE);
        String stackTrace = getStackTraceString(throwable);

        // Only crashes that involve the SDK's own packages are reported.
        if (StringHelper.isNotEmpty(stackTrace)) {
            // This is a plain substring test on the two package names. A match anywhere in the
            // text, including a cause's trace or the exception message, triggers a report.
            if (stackTrace.contains(MimoSdk.class.getPackage().getName()) || stackTrace.contains(NativeUtils.class.getPackage().getName())) {
                AdEventReporter.reportEvent(stackTrace);
            }
        }

        // Delegating after reporting keeps the earlier handler's usual crash behaviour.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    private String getStackTraceString(Throwable throwable) {

        PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 1966, new Class[]{
                Throwable.class
        }, String.class);

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // printStackTrace also writes the "Caused by" and suppressed sections, so the package
        // check covers nested causes too.
        throwable.printStackTrace(pw);
        pw.close();
        return sw.toString();
    }
}
