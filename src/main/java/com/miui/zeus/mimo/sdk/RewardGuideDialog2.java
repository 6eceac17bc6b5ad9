/*
 * Shows a highlight guide over the download card of a reward ad end page. show checks its inputs,
 * picks the card view and splits the guide text. It then sets padding by the button corner style
 * and shows a GuideOverlay whose events reach the stored callback. dismiss hides that overlay,
 * fires onDismiss and clears both fields.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplatePType;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplateImgP1View;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardVideoMaskCView;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.guide.GuideBuilder;

public class RewardGuideDialog2 extends AdGuideDialog {

    private GuideOverlay guide;
    private GuideCallbacks.GuideCallback callback;

    @Override
    public void dismiss() {
        super.dismiss();
        if (guide != null) {
            guide.hide();
            guide = null;
        }
        // The callback is cleared after it fires, so a second dismiss call does not report again.
        if (callback != null) {
            callback.onDismiss();
            callback = null;
        }
    }

    @Override
    public void show(Activity activity, BaseAdInfo adInfo, EndPageHolder endPageHolder, GuideCallbacks.GuideCallback callback) {
        // super.show always runs, even when a check below returns before any guide is shown.
        super.show(activity, adInfo, endPageHolder, callback);
        if (activity == null || adInfo == null || endPageHolder == null) {
            return;
        }
        RewardTemplatePType type = RewardTemplatePType.typeOf(adInfo);
        if (type == null) {
            return;
        }
        final View cardLayout;
        // The P1 image template highlights the whole card layout, and other end pages highlight
        // the card's download view.
        if (endPageHolder instanceof RewardTemplateImgP1View) {
            cardLayout = endPageHolder.getBRCardLayout();
        } else {
            cardLayout = endPageHolder.getBRCardDownloadView();
        }
        if (cardLayout == null) {
            return;
        }
        // createView reads indexes 0 and 1, so this result needs at least two entries.
        String[] guideContents = splitGuideToastText(adInfo);
        if (guideContents == null) {
            return;
        }
        // The callback is stored only once every check has passed, so an early return leaves the
        // previous callback in place.
        this.callback = callback;
        if (guide != null) {
            guide.hide();
            guide = null;
        }
        int paddingLeft = 0;
        int paddingTop = 0;
        int paddingRight = 0;
        int paddingBottom = 0;

        // Values follow the corner style of the download button
        int cornerStyle = type.getDownloadBtnCornerStyle();
        // Style 0 pads all four sides by 72.7 dp. Style 1 pads only the right and bottom by 13.1
        // dp, and style 2 pads every side by 13.1 dp. Any other style leaves zero padding.
        if (cornerStyle == 0) {
            paddingLeft = AndroidUtils.dip2px(activity, 72.7f);
            paddingTop = paddingLeft;
            paddingRight = paddingLeft;
            paddingBottom = paddingLeft;
        } else if (cornerStyle == 1) {
            paddingRight = AndroidUtils.dip2px(activity, 13.1f);
            paddingBottom = paddingRight;
        } else if (cornerStyle == 2) {
            paddingLeft = AndroidUtils.dip2px(activity, 13.1f);
            paddingTop = paddingLeft;
            paddingRight = paddingLeft;
            paddingBottom = paddingLeft;
        }
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(cardLayout)
                .setAlpha(150)
                .setTargetShape(0)
                .setOutsideTouchable(true)
                .setAutoDismiss(true)
                .setTargetPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                .setTargetCorner(0);
        // The listeners read the field rather than the parameter, so they reach the callback that
        // is current when the event fires, and nothing once dismiss has cleared it.
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onDismissed() {
                if (RewardGuideDialog2.this.callback != null) {
                    RewardGuideDialog2.this.callback.onDismiss();
                }
            }

            @Override
            public void onShown() {
                if (RewardGuideDialog2.this.callback != null) {
                    RewardGuideDialog2.this.callback.onShown();
                }
            }
        });
        builder.addHighlightOptions(new GuideHighlightOptions() {
            @Override
            public int gravity() {
                return 2;
            }

            @Override
            public int marginLeft() {
                return 0;
            }

            @Override
            public int marginTop() {
                return 0;
            }

            @Override
            public int cornerRadius() {
                return 32;
            }

            @Override
            public View createView(ViewGroup parent) {
                RewardVideoMaskCView rewardVideoMaskCView = RewardVideoMaskCView.create(parent);
                rewardVideoMaskCView.setContent(guideContents[0],guideContents[1]);
                // The card's measured width is read when the overlay creates this view.
                rewardVideoMaskCView.setMaxWith(cardLayout.getMeasuredWidth());
                return rewardVideoMaskCView;
            }
        });
        guide = builder.createGuide();
        guide.show(activity);
    }
}
