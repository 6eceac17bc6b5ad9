package com.miui.zeus.mimo.sdk;

/** The SDK's package marker: crash reports are kept for traces that pass through this package. */
public final class MimoSdk {
    private MimoSdk() {
    }
}
