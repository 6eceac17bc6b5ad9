/*
 * Shows a highlight guide over a reward end page's card, with a mask view holding two texts beside
 * it. show runs the base dialog first. It then stops unless the activity, ad info, end page, split
 * toast text, template type and card view are all present. It replaces any guide already on screen
 * and forwards the guide's shown and dismissed events to the caller's callback. dismiss hides the
 * guide, notifies the callback once, and clears both fields, so a later show starts fresh.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplatePType;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplateImgP1View;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardVideoMaskBView;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.guide.GuideBuilder;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class RewardGuideDialog extends AdGuideDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Overlay currently on screen, or null when none is showing.
     */
    private GuideOverlay guide;
    /**
     * Callback stored by show and cleared by dismiss; the visibility listener checks it for null
     * because dismiss may already have cleared it.
     */
    private GuideCallbacks.GuideCallback listener;

    @Override
    public void dismiss() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1231, new Class[0], Void.TYPE);
        super.dismiss();
        GuideOverlay guideOverlay = this.guide;
        if (guideOverlay != null) {
            guideOverlay.hide();
            this.guide = null;
        }
        // The callback is nulled right after onDismiss, so a second dismiss call does not notify
        // it again.
        GuideCallbacks.GuideCallback guideCallback = this.listener;
        if (guideCallback != null) {
            guideCallback.onDismiss();
            this.listener = null;
        }
    }

    @Override
    public void show(Activity activity, BaseAdInfo baseAdInfo, EndPageHolder endPageHolder, GuideCallbacks.GuideCallback guideCallback) {
        PatchProxy.proxy(new Object[]{activity, baseAdInfo, endPageHolder, guideCallback}, this, changeQuickRedirect, false, 1230, new Class[]{Activity.class, BaseAdInfo.class, EndPageHolder.class, GuideCallbacks.GuideCallback.class}, Void.TYPE);
        super.show(activity, baseAdInfo, endPageHolder, guideCallback);
        if (activity == null || baseAdInfo == null || endPageHolder == null) {
            return;
        }
        // Its first two elements become the mask view's two texts; null ends show with no guide.
        final String[] toastTexts = splitGuideToastText(baseAdInfo);
        if (toastTexts == null) {
            return;
        }
        final RewardTemplatePType templateType = RewardTemplatePType.typeOf(baseAdInfo);
        if (templateType == null) {
            return;
        }
        // RewardTemplateImgP1View end pages highlight their card layout; every other end page
        // highlights its download card view.
        final View cardLayout = endPageHolder instanceof RewardTemplateImgP1View ? endPageHolder.getBRCardLayout() : endPageHolder.getBRCardDownloadView();
        if (cardLayout == null) {
            return;
        }
        this.listener = guideCallback;
        GuideOverlay guideOverlay = this.guide;
        // Any earlier overlay is hidden and dropped, so only one guide is attached at a time.
        if (guideOverlay != null) {
            guideOverlay.hide();
            this.guide = null;
        }
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(cardLayout).setAlpha(0).setTargetCorner(0).setOverlayTarget(false).setTargetPadding(0, 0, 0, 0);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onShown() {
                PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1232, new Class[0], Void.TYPE);
                if (RewardGuideDialog.this.listener == null) {
                    return;
                }
                RewardGuideDialog.this.listener.onShown();
            }

            @Override
            public void onDismissed() {
                PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1233, new Class[0], Void.TYPE);
                if (RewardGuideDialog.this.listener == null) {
                    return;
                }
                RewardGuideDialog.this.listener.onDismiss();
            }
        });
        builder.addHighlightOptions(new GuideHighlightOptions() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int cornerRadius() {
                return 32;
            }

            @Override
            public int gravity() {
                return 2;
            }

            // The horizontal offset comes from the template type, so each template places the mask
            // differently. createView also subtracts it from the width limit.
            @Override
            public int marginLeft() {
                PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1235, new Class[0], Integer.TYPE);
                return templateType.getXOffset();
            }

            @Override
            public int marginTop() {
                PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1236, new Class[0], Integer.TYPE);
                return AndroidUtils.dipToPx(2.0f);
            }

            @Override
            public View createView(ViewGroup viewGroup) {
                PatchProxy.proxy(new Object[]{viewGroup}, this, changeQuickRedirect, false, 1234, new Class[]{ViewGroup.class}, View.class);
                RewardVideoMaskBView maskView = RewardVideoMaskBView.create(viewGroup);
                maskView.setTexts(toastTexts[0], toastTexts[1]);
                // The limit is three fifths of the card's measured width minus the left margin,
                // using integer division. For example, a 1000 px card with a 40 px offset gives
                // 600 − 40 = 560.
                maskView.setMaxWith(((cardLayout.getMeasuredWidth() * 3) / 5) - marginLeft());
                return maskView;
            }
        });
        // The overlay is stored before it is shown, so dismiss or a later show can hide it.
        GuideOverlay overlay = builder.createGuide();
        this.guide = overlay;
        overlay.show(activity);
    }
}
