package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.view.ViewGroup;

/** The second guide style's mask: the same two halves of the guide text, set through setContent. */
public class RewardVideoMaskCView extends RewardVideoMaskBView {

    public RewardVideoMaskCView(Context context) {
        super(context);
    }

    public static RewardVideoMaskCView create(ViewGroup parent) {
        return new RewardVideoMaskCView(parent.getContext());
    }

    public void setContent(String first, String second) {
        setTexts(first, second);
    }
}
