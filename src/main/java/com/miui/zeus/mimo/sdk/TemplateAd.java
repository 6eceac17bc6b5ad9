package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;

/**
 * The template ad's public listener types.
 */
public final class TemplateAd {
    private TemplateAd() {
    }

    public interface TemplateDownLoadListener extends BaseMimoDownloadListener {
    }

    public interface TemplateAdInteractionListener {
    }
}
