package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;

/** The picture (P1) reward template for a landscape ad: its bottom card sits at the right, beside the pictures. */
public class RewardTemplateHorizontalImgP1View extends RewardTemplateImgP1View {

    public RewardTemplateHorizontalImgP1View(Context context) {
        super(context);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getBRCardLayout().getLayoutParams();
        params.width = AndroidUtils.dpToPx(context, 320f);
        params.addRule(ALIGN_PARENT_RIGHT);
        getBRCardLayout().setLayoutParams(params);
    }
}
