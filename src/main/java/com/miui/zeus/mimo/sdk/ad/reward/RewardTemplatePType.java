package com.miui.zeus.mimo.sdk.ad.reward;

import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.EndPageHolder;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplateHorizontalImgP1View;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplateImgP1View;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplatePView;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;

/**
 * The reward screen's main-page template: a video one (portrait or landscape) or the picture one
 * (P1, portrait or landscape). Each tells how far the install guide's mask sits from the card's left edge, and the corner
 * style of its download button, which sets the padding of the guide's highlight around it:
 * 0 a round button (equal wide padding), 1 a button in the card's corner (right and bottom only),
 * 2 a rounded button inside the card (equal narrow padding).
 */
public enum RewardTemplatePType {
    VIDEO_PORTRAIT(0f, 2),
    VIDEO_LANDSCAPE(0f, 1),
    IMAGE_P1(16f, 0),
    IMAGE_P1_HORIZONTAL(16f, 0);

    private final float xOffsetDp;
    private final int downloadBtnCornerStyle;

    RewardTemplatePType(float xOffsetDp, int downloadBtnCornerStyle) {
        this.xOffsetDp = xOffsetDp;
        this.downloadBtnCornerStyle = downloadBtnCornerStyle;
    }

    public static RewardTemplatePType typeOf(BaseAdInfo adInfo) {
        if (adInfo == null) {
            return null;
        }
        if (!adInfo.isVideoAd()) {
            return adInfo.isVerticalAd() ? IMAGE_P1 : IMAGE_P1_HORIZONTAL;
        }
        return adInfo.isVerticalAd() ? VIDEO_PORTRAIT : VIDEO_LANDSCAPE;
    }

    public EndPageHolder newTemplateView(ViewGroup parent) {
        if (this == IMAGE_P1) {
            return new RewardTemplateImgP1View(parent.getContext());
        }
        if (this == IMAGE_P1_HORIZONTAL) {
            return new RewardTemplateHorizontalImgP1View(parent.getContext());
        }
        return new RewardTemplatePView(parent.getContext());
    }

    public RewardTemplateEType getRewardTemplateEType(BaseAdInfo adInfo) {
        return adInfo != null && !adInfo.isVerticalAd() ? RewardTemplateEType.LANDSCAPE : RewardTemplateEType.PORTRAIT;
    }

    /** The guide mask's offset from the card's left edge, in pixels. */
    public int getXOffset() {
        return AndroidUtils.dipToPx(xOffsetDp);
    }

    public int getDownloadBtnCornerStyle() {
        return downloadBtnCornerStyle;
    }
}
