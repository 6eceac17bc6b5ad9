package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;

import com.miui.zeus.mimo.sdk.AdTemplateLayout;

/**
 * The picture (P1) reward template: its bottom card as a whole is the download target, where the
 * video templates point at the download button. Its layout and view ids are hidden strings, so
 * only the type the guide dialogs test for stands here.
 */
public abstract class RewardTemplateImgP1View extends AdTemplateLayout {

    public RewardTemplateImgP1View(Context context) {
        super(context);
    }
}
