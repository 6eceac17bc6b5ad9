package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;

/** Something the diagnosis knows about: the step it belongs to. */
public interface DiagnosisInfo {
    DiagnosisStep getStep();
}
