/*
 * Collects diagnosis state per ad position ID while debug mode is on, then dumpDiagnosis writes
 * one error log and reports a success or failure event. Callers record one DiagnosisResult, two
 * caught flags and per-position lists of primary and secondary errors. Every mutator does nothing
 * unless isEnabled holds. dumpDiagnosis picks one of three outputs: a summary from the recorded
 * result, a numbered per-position error listing when a caught flag is set, or a plain hint
 * otherwise. All state lives on the single InstanceHolder instance, and dumping does not reset any
 * of it.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2;
import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;
import com.miui.zeus.mimo.sdk.utils.MimoSdkInitHolder;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import mimo_1011.crypto.XorCodec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 诊断后向console输出日志
 *
 */
public class DiagnosisReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tag used by every Log.e call in dumpDiagnosis.
     */
    private static final String logTag = XorCodec.decodeXor(new byte[]{}, "");
    /**
     * When set and carrying a step, its summary takes priority over the error lists in
     * dumpDiagnosis.
     */
    private DiagnosisResult diagnosis;
    /**
     * Set by setErrorCaught, read only in dumpDiagnosis to choose the error-listing branch, and
     * never reset here; throwableCaught below works the same way.
     */
    private boolean errorCaught;
    private boolean throwableCaught;

    /**
     * Keyed by position ID. LinkedHashMap keeps first-insertion order, and re-putting an existing
     * key keeps its place, so positions are listed in the order they first got an error. Each list
     * holds at most one error per DiagnosisStep.
     */
    private final Map<String, List<DiagnosisError>> primaryErrors = new LinkedHashMap<>();
    /**
     * Used for a position only when that position has no primary errors.
     */
    private final Map<String, List<DiagnosisError>> secondaryErrors = new LinkedHashMap<>();

    /**
     * Private so the InstanceHolder field is the only instance.
     */
    private DiagnosisReporter() {
    }

    /**
     * The holder's static field is created once, when InstanceHolder is first initialised, which
     * the JVM does a single time.
     */
    public static DiagnosisReporter getInstance() {
        PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1970, new Class[0], DiagnosisReporter.class);
        return InstanceHolder.getInstance();
    }

    /**
     * A later call replaces an earlier result, and passing null while enabled clears it, which
     * removes the summary branch.
     */
    public void setDiagnosis(DiagnosisResult diagnosis) {
        PatchProxy.proxy(new Object[]{diagnosis}, this, changeQuickRedirect, false, 1972, new Class[]{DiagnosisResult.class}, Void.TYPE);
        if (isEnabled()) {
            this.diagnosis = diagnosis;
        }
    }

    /**
     * Re-checked on every call, so recording can switch on or off at runtime while data already
     * stored stays.
     */
    public boolean isEnabled() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1971, new Class[0], Boolean.TYPE);
        return AppContext.getContext() != null && MimoSdkInitHolder.isDebugOn();
    }

    public void setThrowableCaught() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1973, new Class[0], Void.TYPE);
        if (isEnabled()) {
            this.throwableCaught = true;
        }
    }

    public void setErrorCaught() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1976, new Class[0], Void.TYPE);
        if (isEnabled()) {
            this.errorCaught = true;
        }
    }

    /**
     * Null or empty position IDs are dropped. An existing error with the same step is removed and
     * the new one is appended at the end. For example, [A(S1), B(S2)] plus C(S1) becomes [B, C].
     */
    public void addPrimaryError(String posId, DiagnosisError primaryError) {
        PatchProxy.proxy(new Object[]{posId, primaryError}, this, changeQuickRedirect, false, 1974, new Class[]{String.class, DiagnosisError.class}, Void.TYPE);
        if (isEnabled()) {
            if (TextUtils.isEmpty(posId)) {
                return;
            }
            List<DiagnosisError> errors = primaryErrors.get(posId);
            if (errors == null) {
                errors = new ArrayList<>();
            }
            int index = indexOfError(errors, primaryError);
            if (index >= 0) {
                errors.remove(index);
            }
            errors.add(primaryError);
            // Needed for a newly created list. For an existing list the re-put is harmless and
            // keeps its map position.
            primaryErrors.put(posId, errors);
        }
    }

    /**
     * Drops every primary error of that position, so it falls back to secondary errors or leaves
     * the listing.
     */
    public void removePrimaryError(String posId) {
        PatchProxy.proxy(new Object[]{posId}, this, changeQuickRedirect, false, 1975, new Class[]{String.class}, Void.TYPE);
        if (isEnabled()) {
            primaryErrors.remove(posId);
        }
    }

    /**
     * Same replace-by-step rule as addPrimaryError, applied to the secondary map.
     */
    public void addSecondaryError(String posId, DiagnosisError secondaryError) {
        PatchProxy.proxy(new Object[]{posId, secondaryError}, this, changeQuickRedirect, false, 1977, new Class[]{String.class, DiagnosisError.class}, Void.TYPE);
        if (isEnabled()) {
            if (TextUtils.isEmpty(posId)) {
                return;
            }
            List<DiagnosisError> errors = secondaryErrors.get(posId);
            if (errors == null) {
                errors = new ArrayList<>();
            }
            int index = indexOfError(errors, secondaryError);
            if (index >= 0) {
                errors.remove(index);
            }
            errors.add(secondaryError);
            secondaryErrors.put(posId, errors);
        }
    }

    public void removeSecondaryError(String posId) {
        PatchProxy.proxy(new Object[]{posId}, this, changeQuickRedirect, false, 1978, new Class[]{String.class}, Void.TYPE);
        if (isEnabled()) {
            secondaryErrors.remove(posId);
        }
    }

    /**
     * The summary branch reports failure. The flag branch reports success only when no position
     * has a recorded error. The hint branch reports success.
     */
    public void dumpDiagnosis() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1979, new Class[0], Void.TYPE);
        if (!isEnabled()) {
            return;
        }
        StringBuilder sb = new StringBuilder(" \n");
        sb.append(XorCodec.decodeXor(new byte[]{}, "")).append(MimoSdkInitHolder.getVersionName()).append(XorCodec.decodeXor(new byte[]{}, ""));
        sb.append("\n");
        sb.append(XorCodec.decodeXor(new byte[]{}, ""));
        String diagnosisSummary = getDiagnosisSummary();
        // Null when no result was recorded or the result has no step.
        if (diagnosisSummary == null) {
            sb.append(XorCodec.decodeXor(new byte[]{}, ""));
        } else {
            sb.append(XorCodec.decodeXor(new byte[]{}, ""));
            sb.append(diagnosisSummary);
            sb.append("\n");
            sb.append(XorCodec.decodeXor(new byte[]{}, ""));
            sb.append(XorCodec.decodeXor(new byte[]{}, ""));
        }
        if (diagnosisSummary != null) {
            String logContent = sb.toString();
            Log.e(logTag, logContent);
            reportResult(false);
        } else if (this.throwableCaught || this.errorCaught) {
            sb.append(XorCodec.decodeXor(new byte[]{}, ""));
            List<String> errorKeys = collectErrorKeys();
            String errorMsg = formatErrorKeys(errorKeys);
            // Null means no position has a non-empty error list, even though a flag was set.
            if (errorMsg == null) {
                a_2.B(new byte[]{}, "", sb, "\n\n");
                sb.append(XorCodec.decodeXor(new byte[]{}, ""));
                sb.append(XorCodec.decodeXor(new byte[]{}, ""));
            } else {
                sb.append(XorCodec.decodeXor(new byte[]{}, "")).append(errorKeys.size()).append(XorCodec.decodeXor(new byte[]{}, ""));
                sb.append(errorMsg);
                sb.append("\n\n");
                sb.append(XorCodec.decodeXor(new byte[]{}, "")).append(XorCodec.decodeXor(new byte[]{}, ""));
            }
            String logContent = sb.toString();
            Log.e(logTag, logContent);
            reportResult(errorMsg == null);
        } else {
            StringBuilder hint = sb.append("\n").append(XorCodec.decodeXor(new byte[]{}, ""));
            String logContent = a_2.u(new byte[]{}, "", hint);
            Log.e(logTag, logContent);
            reportResult(true);
        }
    }

    /**
     * Primary positions come first in map order. For example, primary [p1, p2] and secondary [p2,
     * p3] give [p1, p2, p3].
     */
    private List<String> collectErrorKeys() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1984, new Class[0], List.class);
        List<String> primaryPosIds = keysWithErrors(primaryErrors);
        List<String> secondaryPosIds = keysWithErrors(secondaryErrors);
        List<String> errorKeys = new ArrayList<>();
        if (primaryPosIds.isEmpty()) {
            errorKeys.addAll(secondaryPosIds);
        } else {
            // primary keys first, then the secondary keys not listed yet
            errorKeys.addAll(primaryPosIds);
            for (String posId : secondaryPosIds) {
                // keysWithErrors already drops empty keys, so this check only guards the
                // comparison loop.
                if (TextUtils.isEmpty(posId)) {
                    continue;
                }
                boolean exist = false;
                Iterator<String> iterator = primaryPosIds.iterator();
                while (iterator.hasNext()) {
                    if (TextUtils.equals(iterator.next(), posId)) {
                        exist = true;
                        break;
                    }
                }
                if (!exist) {
                    errorKeys.add(posId);
                }
            }
        }
        return errorKeys;
    }

    /**
     * Returns the keys whose lists are non-empty, skipping null entries and empty keys. A null or
     * empty map gives a fresh empty list, so callers can test isEmpty without a null check.
     */
    private List<String> keysWithErrors(Map<String, List<DiagnosisError>> errorMap) {
        PatchProxy.proxy(new Object[]{errorMap}, this, changeQuickRedirect, false, 1985, new Class[]{Map.class}, List.class);
        if (errorMap != null) {
            if (!errorMap.isEmpty()) {
                List<String> keys = new ArrayList<>();
                for (Map.Entry<String, List<DiagnosisError>> entry : errorMap.entrySet()) {
                    if (entry == null) {
                        continue;
                    }
                    String key = entry.getKey();
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }
                    List<DiagnosisError> errors = entry.getValue();
                    if (errors != null && !errors.isEmpty()) {
                        keys.add(key);
                    }
                }
                return keys;
            }
        }
        return new ArrayList<>();
    }

    /**
     * Null for an empty key list, which dumpDiagnosis reads as success. Each key gets a 1-based
     * numbered header. After it come its primary errors, or, when it has none, its secondary
     * errors or a fallback text.
     */
    private String formatErrorKeys(List<String> errorKeys) {
        PatchProxy.proxy(new Object[]{errorKeys}, this, changeQuickRedirect, false, 1982, new Class[]{List.class}, String.class);
        if (errorKeys.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0, size = errorKeys.size(); i < size; i++) {
            String posId = errorKeys.get(i);
            sb.append("\n").append(i + 1).append(XorCodec.decodeXor(new byte[]{}, "")).append(posId).append("\n");
            List<DiagnosisError> primaryErrors = this.primaryErrors.get(posId);
            if (primaryErrors != null) {
                if (!primaryErrors.isEmpty()) {
                    sb.append(XorCodec.decodeXor(new byte[]{}, ""));
                    sb.append(formatErrors(primaryErrors));
                    // Skips the secondary part, so a position with primary errors never shows its
                    // secondary ones.
                    continue;
                }
            }
            // Reached only when the position has no primary errors, including positions that came
            // from the secondary map alone.
            sb.append(XorCodec.decodeXor(new byte[]{}, ""));
            List<DiagnosisError> secondaryErrors = this.secondaryErrors.get(posId);
            if (secondaryErrors == null || secondaryErrors.isEmpty()) {
                sb.append(XorCodec.decodeXor(new byte[]{}, ""));
            } else {
                sb.append(XorCodec.decodeXor(new byte[]{}, ""));
                sb.append(formatErrors(secondaryErrors));
            }
        }
        return sb.toString();
    }

    /**
     * Null or empty errors and errors without a step are skipped. The index counts only emitted
     * entries, so [null, E1, E2 without step, E3] is numbered 1 and 2. Returns null for a null or
     * empty list, and an empty string if every entry is skipped.
     */
    private String formatErrors(List<DiagnosisError> errors) {
        PatchProxy.proxy(new Object[]{errors}, this, changeQuickRedirect, false, 1983, new Class[]{List.class}, String.class);
        if (errors != null) {
            if (!errors.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                int index = 0;
                for (DiagnosisError error : errors) {
                    if (error == null) {
                        continue;
                    }
                    DiagnosisStep step = error.getStep();
                    if (step == null) {
                        continue;
                    }
                    index++;
                    if (index > 1) {
                        sb.append("\n");
                    }
                    sb.append(XorCodec.decodeXor(new byte[]{}, "")).append(index).append(XorCodec.decodeXor(new byte[]{}, ""));
                    // Level 1 uses the error's throwable message, level 2 uses its code and error
                    // message, and level 3 uses the step's own reason. Any other level adds no
                    // reason text.
                    int reasonLevel = step.getReasonLevel();
                    if (reasonLevel == 1) {
                        sb.append(step.getThrowableReason(error.getMessage()));
                    } else if (reasonLevel == 2) {
                        sb.append(step.getErrorReason(error.getCode(), error.getErrorMsg()));
                    } else if (reasonLevel == 3) {
                        sb.append(step.getErrorReason());
                    }
                    sb.append("\n");
                    sb.append(XorCodec.decodeXor(new byte[]{}, "")).append(index).append(XorCodec.decodeXor(new byte[]{}, ""));
                    // Only level 2 asks for a code-specific suggestion; all other levels use the
                    // step's general one.
                    if (reasonLevel == 2) {
                        sb.append(step.getSuggest(error.getCode()));
                    } else {
                        sb.append(step.getSuggest());
                    }
                }
                return sb.toString();
            }
        }
        return null;
    }

    /**
     * Sends one event stamped with the current time, with one of two labels chosen by success.
     */
    private void reportResult(boolean success) {
        PatchProxy.proxy(new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1980, new Class[]{Boolean.TYPE}, Void.TYPE);
        AdEventReporter.reportEventLong(XorCodec.decodeXor(new byte[]{}, ""),
                success ? XorCodec.decodeXor(new byte[]{}, "") : XorCodec.decodeXor(new byte[]{}, ""), System.currentTimeMillis());
    }

    /**
     * Matches by step identity (==), not equals, skipping null items. Returns -1 when nothing
     * matches. error must be non-null whenever the list holds a non-null item.
     */
    private <T extends DiagnosisError> int indexOfError(List<T> list, T error) {
        PatchProxy.proxy(new Object[]{list, error}, this, changeQuickRedirect, false, 1986, new Class[]{List.class, DiagnosisError.class}, Integer.TYPE);
        for (int i = 0, size = list.size(); i < size; i++) {
            T item = list.get(i);
            if (item == null) {
                continue;
            }
            if (item.getStep() == error.getStep()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns null without a result or step. Reason text is added only for reason level 1, from
     * the recorded error's message. The suggestion is always appended.
     */
    private String getDiagnosisSummary() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1981, new Class[0], String.class);
        if (diagnosis == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        DiagnosisStep diagnosisStep = diagnosis.getStep();
        if (diagnosisStep == null) {
            return null;
        }
        sb.append(XorCodec.decodeXor(new byte[]{}, ""));
        DiagnosisError error = diagnosis.getError();
        int reasonLevel = diagnosisStep.getReasonLevel();
        if (reasonLevel == 1) {
            sb.append(diagnosisStep.getThrowableReason(error.getMessage()));
        }
        sb.append("\n").append(XorCodec.decodeXor(new byte[]{}, "")).append(diagnosisStep.getSuggest()).append("\n");
        return sb.toString();
    }

    /**
     * Lazy holder: DiagnosisReporter is built only when getInstance first touches this class.
     */
    public static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final DiagnosisReporter instance = new DiagnosisReporter();

        private InstanceHolder() {
        }

        public static DiagnosisReporter getInstance() {
            return instance;
        }
    }
}
