/*
 * Static entry points that each forward to one DiagnosisReporter singleton call and keep no state
 * of their own. loadAd stores a diagnosis result, showAd marks an error as caught, pauseAd dumps
 * the diagnosis, and destroyAd marks a throwable as caught. The two listener variants add a
 * secondary or a primary error under a string key, and releaseAd removes both entries for that
 * key. Every method except releaseAd catches and drops any Exception, so a reporting failure never
 * reaches the caller.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class TemplateAdManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void loadAd(DiagnosisResult diagnosisResult) {
        PatchProxy.proxy(new Object[]{diagnosisResult}, null, changeQuickRedirect, true, 2038, new Class[]{DiagnosisResult.class}, Void.TYPE);
        try {
            // Any Exception thrown while getting the reporter or storing the result is dropped.
            DiagnosisReporter.getInstance().setDiagnosis(diagnosisResult);
        } catch (Exception ignored) {
        }
    }

    public static void showAd() {
        PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2041, new Class[0], Void.TYPE);
        try {
            DiagnosisReporter.getInstance().setErrorCaught();
        } catch (Exception ignored) {
        }
    }

    public static void pauseAd() {
        PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2044, new Class[0], Void.TYPE);
        try {
            DiagnosisReporter.getInstance().dumpDiagnosis();
        } catch (Exception ignored) {
        }
    }

    public static void destroyAd() {
        PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2039, new Class[0], Void.TYPE);
        try {
            DiagnosisReporter.getInstance().setThrowableCaught();
        } catch (Exception ignored) {
        }
    }

    /**
     * This records a secondary error. showAdWithListener records the primary one under the same
     * kind of key.
     */
    public static void loadAdWithListener(String str, DiagnosisError diagnosisError) {
        PatchProxy.proxy(new Object[]{str, diagnosisError}, null, changeQuickRedirect, true, 2042, new Class[]{String.class, DiagnosisError.class}, Void.TYPE);
        try {
            DiagnosisReporter.getInstance().addSecondaryError(str, diagnosisError);
        } catch (Exception ignored) {
        }
    }

    public static void showAdWithListener(String str, DiagnosisError diagnosisError) {
        PatchProxy.proxy(new Object[]{str, diagnosisError}, null, changeQuickRedirect, true, 2040, new Class[]{String.class, DiagnosisError.class}, Void.TYPE);
        try {
            DiagnosisReporter.getInstance().addPrimaryError(str, diagnosisError);
        } catch (Exception ignored) {
        }
    }

    /**
     * With no try block, an exception from either removal reaches the caller. If the first removal
     * throws, the second never runs.
     */
    public static void releaseAd(String str) {
        PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 2043, new Class[]{String.class}, Void.TYPE);
        DiagnosisReporter.getInstance().removePrimaryError(str);
        DiagnosisReporter.getInstance().removeSecondaryError(str);
    }
}
