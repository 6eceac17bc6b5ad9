package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.BlurTransformation;
import com.miui.zeus.mimo.sdk.RewardTemplatePagerView;

/**
 * The picture (P1) reward template: the ad's pictures turn in a pager over a blurred copy of the
 * first one, under a mask that takes the clicks; its bottom card as a whole is the download
 * target, where the video templates point at the download button.
 */
public class RewardTemplateImgP1View extends RewardTemplatePView {
    private final ImageView backgroundView;
    private final RewardTemplatePagerView templateImageView;
    private final View clickMaskedView;

    public RewardTemplateImgP1View(Context context) {
        super(context);
        backgroundView = new ImageView(context);
        backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        templateImageView = new RewardTemplatePagerView(context, RewardTemplatePagerView.defaultMode);
        clickMaskedView = new View(context);
        FrameLayout.LayoutParams match = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        getImageVideoContainer().addView(backgroundView, match);
        getImageVideoContainer().addView(templateImageView, match);
        getImageVideoContainer().addView(clickMaskedView, match);
    }

    @Override
    public boolean isVideoDisabled() {
        return true;
    }

    /** For an ad that downloads no app. */
    public void hideDownloadArea() {
        getBRCardDownloadView().setVisibility(GONE);
        getTCardDownloadView().setVisibility(GONE);
    }

    public void setBackgroundImage(String path) {
        Glide.with(getContext()).load(path).transform(new BlurTransformation()).into(backgroundView);
    }

    public RewardTemplatePagerView getTemplateImageView() {
        return templateImageView;
    }

    public View getClickMaskedView() {
        return clickMaskedView;
    }

    public void stopAnimation() {
        templateImageView.stopAutoScroll();
    }
}
