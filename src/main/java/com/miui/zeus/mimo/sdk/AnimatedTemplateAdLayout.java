/*
 * Extends the base presenter with neutral defaults: zero container widths, null optional views,
 * and orientation handling that only records the value. On bind it resizes the media container and
 * its background image to a 3:2 or 16:9 box based on the container's measured width, so it gives
 * sensible sizes only after a measure pass. It then passes the ad to a promotion controller, and
 * may start an endless up-and-down animation on two gold image views. The animator is kept in a
 * field so that a later bind or detaching from the window can cancel it.
 */
package com.miui.zeus.mimo.sdk;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialPromotionController;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialResType;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public abstract class AnimatedTemplateAdLayout extends NativeVideoAdPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the running gold animation. It is replaced on each successful bind and cleared on
     * detach.
     */
    private ValueAnimator goldAnimator;

    public AnimatedTemplateAdLayout(Context context) {
        super(context);
    }

    public AnimatedTemplateAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedTemplateAdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Zero widths are harmless here because this class's applyOrientation never reads them.
     */
    @Override
    public int getPortraitWidth(InterstitialResType resType) {
        return 0;
    }

    @Override
    public int getLandscapeWidth(InterstitialResType resType) {
        return 0;
    }

    @Override
    public View getTopOtherView() {
        return null;
    }

    @Override
    public MimoTemplateAppInfoView getAppInfoView() {
        return null;
    }

    @Override
    public InterstitialSkipCountDownView getSkipCountDownView() {
        return null;
    }

    @Override
    public MimoTemplateMarkView getMarkView() {
        return null;
    }

    @Override
    public ViewFlipper getAppIconView() {
        return null;
    }

    /**
     * This replaces the base bindAdInfo without calling it, so a 9:16 ad gets the 16:9 height here
     * rather than a tall box.
     */
    @Override
    public void bindAdInfo(BaseAdInfo adInfo) {
        PatchProxy.proxy(new Object[]{adInfo}, this, changeQuickRedirect, false, 595,
                new Class[]{BaseAdInfo.class}, Void.TYPE);
        InterstitialResType interstitialResType = InterstitialResType.typeOf(adInfo);
        View imageVideoContainer = getImageVideoContainer();
        int width = 0, height = 0;
        if (imageVideoContainer != null) {
            width = imageVideoContainer.getMeasuredWidth();
            // Integer math truncates. For a measured width of 900, TYPE_3X2 gives 600 and any
            // other type gives 506 (from 506.25).
            if (interstitialResType == InterstitialResType.TYPE_3X2) {
                height = width * 2 / 3;
            } else {
                height = width * 9 / 16;
            }
            ViewGroup.LayoutParams lp = imageVideoContainer.getLayoutParams();
            lp.width = width;
            lp.height = height;
            imageVideoContainer.setLayoutParams(lp);
        }
        // The background view gets exactly the same box as the container. This step is skipped
        // when there is no container, so the zero defaults are never applied.
        if (imageVideoContainer != null) {
            ImageView videoBackgroundView = getVideoBackgroundView();
            if (videoBackgroundView != null) {
                ViewGroup.LayoutParams linearLayoutParams = videoBackgroundView.getLayoutParams();
                linearLayoutParams.width = width;
                linearLayoutParams.height = height;
                videoBackgroundView.setLayoutParams(linearLayoutParams);
            }
        }
        // A new controller is built on every bind. It receives whatever listener was set before
        // this call, which may be null.
        InterstitialPromotionController controller = new InterstitialPromotionController(getContext(), this, adInfo);
        controller.a(promotionClickListener);
        controller.a();

        ImageView leftView = getGoldLeftView();
        ImageView rightView = getGoldRightView();

        // Both gold views must exist, otherwise no animation starts. A return here leaves any
        // earlier animator untouched.
        if (leftView == null || rightView == null) {
            return;
        }

        int translationValue = getGoldViewTranslationValue();
        // A subclass can return zero or less from getGoldViewTranslationValue to turn the
        // animation off.
        if (translationValue <= 0) {
            return;
        }

        // Cancelling the previous animator stops repeated binds from stacking several animators
        // that drive the same views.
        if (goldAnimator != null) {
            goldAnimator.cancel();
        }
        goldAnimator = ValueAnimator.ofInt(0, translationValue);

        // With REVERSE and INFINITE, each 1000 ms run goes from 0 to the target and the next run
        // comes back, so one full down-and-up cycle takes 2 seconds.
        goldAnimator.setDuration(1000);
        goldAnimator.setRepeatCount(ValueAnimator.INFINITE);
        goldAnimator.setRepeatMode(ValueAnimator.REVERSE);

        goldAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 598,
                        new Class[]{ValueAnimator.class}, Void.TYPE);
                int value = (int) animation.getAnimatedValue();
                if (leftView != null) {
                    leftView.setTranslationY(value);
                }
                if (rightView != null) {
                    // When mirrored, the right view moves against the left. With a target of 30
                    // and a value of 10, left sits at 10 and right at 20.
                    rightView.setTranslationY(shouldReverseGoldRight() ? translationValue - value : value);
                }
            }
        });
        goldAnimator.start();
    }

    /**
     * This default distance is what the gold views travel. Override it to change the distance or
     * to disable the motion.
     */
    public int getGoldViewTranslationValue() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 597, new Class[0], int.class);
        return AndroidUtils.a(getContext(), 30f);
    }

    public ViewGroup getContentLayout() {
        return null;
    }

    @Override
    public ViewGroup getBottomContentView() {
        return null;
    }

    /**
     * Returning true by default makes the two gold views move in opposite directions.
     */
    public boolean shouldReverseGoldRight() {
        return true;
    }

    /**
     * This only stores the orientation. The base class's container, media and tips adjustments are
     * skipped on purpose.
     */
    @Override
    public void applyOrientation(int orientation, InterstitialResType interstitialResType) {
        screenOrientation = orientation;
    }

    /**
     * The infinite animator is stopped once the view leaves the window, so it no longer updates
     * detached views. A later bind creates a fresh one.
     */
    @Override
    public void onDetachedFromWindow() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 596, new Class[0], Void.TYPE);
        super.onDetachedFromWindow();
        if (goldAnimator != null) {
            goldAnimator.cancel();
            goldAnimator = null;
        }
    }

    /**
     * Both gold getters return null by default, which keeps the animation off unless a subclass
     * supplies both views.
     */
    public ImageView getGoldLeftView() {
        return null;
    }

    public ImageView getGoldRightView() {
        return null;
    }
}
