package com.miui.zeus.mimo.sdk.autoclick;

/** An ad under auto-click control, found by its ad info in the registry (e.AdViewRegistry). */
public interface AutoClickAd {
}
