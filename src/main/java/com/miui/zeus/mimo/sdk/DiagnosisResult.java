/*
 * Pairs a diagnosis step with an error record built from the throwable seen at that step. The
 * class has no setters, so both fields keep the values set in create.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class DiagnosisResult {
  public static ChangeQuickRedirect changeQuickRedirect;
  private DiagnosisStep step;
  private DiagnosisResult2 error;

  public static DiagnosisResult create(DiagnosisStep step, Throwable throwable) {
    boolean isSupported = PatchProxy.proxy(new Object[]{step, throwable}, null, changeQuickRedirect, true, 1969,
        new Class[]{DiagnosisStep.class, Throwable.class}, DiagnosisResult.class).isSupported;
    DiagnosisResult diagnosisLog = new DiagnosisResult();
    diagnosisLog.step = step;
    // The step is passed to DiagnosisResult2.ofThrowable as well as stored here, so the error
    // record refers to the same step.
    diagnosisLog.error = DiagnosisResult2.ofThrowable(step, throwable);
    return diagnosisLog;
  }

  public DiagnosisStep getStep() {
    return step;
  }

  public DiagnosisResult2 getError() {
    return error;
  }
}
