package com.miui.zeus.mimo.sdk.ad.reward;

import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.AdViewHolder;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplateEView;

/** The reward screen's end-page template: the app card at the bottom (portrait) or at the right (landscape). */
public enum RewardTemplateEType {
    PORTRAIT,
    LANDSCAPE;

    public AdViewHolder newTemplateView(ViewGroup parent) {
        return new RewardTemplateEView(parent.getContext(), this == LANDSCAPE);
    }
}
