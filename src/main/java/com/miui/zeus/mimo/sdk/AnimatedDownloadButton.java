/*
 * Drives a looping press animation on an inflated download button. After inflation it looks up a
 * DownloadBtnView and an ImageView among its children, then runs an endless 500 ms ValueAnimator.
 * On every frame, that animator's interpolator scales the image, rounds the corners of the
 * DownloadBtnView and toggles its ripple pressed state. Window attach and detach start and cancel
 * the loop, while showLoading and hideLoading show or hide the image and start or pause it. The
 * interpolator reaches the two child views through the static accessors at the end of the class.
 */
package com.miui.zeus.mimo.sdk;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import mimo_1011.crypto.strings.StringDecoder;

public class AnimatedDownloadButton extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DownloadBtnView loadingIcon;
    private ImageView downloadButton;
    private ValueAnimator animator;

    public AnimatedDownloadButton(Context context) {
        this(context, null);
    }

    public AnimatedDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3046, new Class[0], Void.TYPE);
        super.onFinishInflate();

        // Both children are resolved only here, after XML inflation; setText and the interpolator
        // rely on this step having set loadingIcon and downloadButton.
        loadingIcon = (DownloadBtnView) ViewUtils.findChildView(this,
                ResourceIds.getId(StringDecoder.decode(new byte[]{}, "")));
        downloadButton = (ImageView) ViewUtils.findChildView(this,
                ResourceIds.getId(StringDecoder.decode(new byte[]{}, "")));
        // The loop starts as soon as inflation finishes, before the view is attached;
        // onAttachedToWindow starts it again only if it is not already running.
        animator = getAnimator();
        animator.start();
    }

    // 设置加载动画
    private ValueAnimator getAnimator() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3047, new Class[0], ValueAnimator.class);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // -1 is ValueAnimator.INFINITE, so each 500 ms cycle restarts from 0 until the animator is
        // cancelled or paused.
        valueAnimator.setRepeatCount(-1);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new TimeInterpolator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public float getInterpolation(float input) {
                PatchProxy.proxy(new Object[]{new Float(input)}, this, changeQuickRedirect, false, 3053, new Class[]{Float.TYPE}, Float.TYPE);

                float scale;
                // 0.5-0.82之间缩小到0.9，并显示按下状态
                if (input > 0.5 && input <= 0.82) {
                    scale = 0.9f;
                } else {
                    scale = 1.0f;
                }
                getDownloadButton(AnimatedDownloadButton.this).setScaleX(scale);
                getDownloadButton(AnimatedDownloadButton.this).setScaleY(scale);
                float mCornerRadius = 16.0f;
                // Corners shrink with the scale: 16 * 0.9 = 14.4 while pressed, 16 otherwise.
                float finalMCornerRadius = mCornerRadius * scale;
                getLoadingIcon(AnimatedDownloadButton.this).setCornerRadius(1, finalMCornerRadius);
                Drawable downloadBtnBg = getLoadingIcon(AnimatedDownloadButton.this).getBackground();
                if (downloadBtnBg instanceof RippleDrawable) {
                    // The exact comparison with 0.9f holds because scale is only ever assigned
                    // 0.9f or 1.0f above; the state is set only when the background is a
                    // RippleDrawable.
                    if (scale == 0.9f) {
                        ((RippleDrawable) downloadBtnBg).setState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled});
                    } else {
                        ((RippleDrawable) downloadBtnBg).setState(new int[]{android.R.attr.state_enabled});
                    }
                }
                return input;
            }
        });
        return valueAnimator;
    }

    @Override
    public void onAttachedToWindow() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3050, new Class[0], Void.TYPE);

        super.onAttachedToWindow();
        // 重新附加到窗口时恢复动画
        if (animator != null && !animator.isRunning()) {
            animator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3051, new Class[0], Void.TYPE);

        super.onDetachedFromWindow();
        // 从窗口移除时取消动画
        if (animator != null) {
            // Cancelling stops the infinite loop from updating views while this button is off the
            // window.
            animator.cancel();
        }
    }

    public void showLoading() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3048, new Class[0], Void.TYPE);

        // Creates the loop lazily when inflation never built it, then makes the image visible
        // before starting.
        if (animator == null) {
            animator = getAnimator();
        }
        if (downloadButton != null) {
            downloadButton.setVisibility(VISIBLE);
        }
        animator.start();
    }

    public void hideLoading() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3049, new Class[0], Void.TYPE);


        if (downloadButton != null) {
            downloadButton.setVisibility(INVISIBLE);
        }
        if (animator != null) {
            // 暂停动画，下次显示时调用start()
            animator.pause();
            animator.removeAllListeners();
        }
    }

    public void setText(CharSequence text) {
        PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 3052, new Class[]{CharSequence.class}, Void.TYPE);

        loadingIcon.setText(text);
    }

    /**
     * Static accessors used by the interpolator; both return null until onFinishInflate has run.
     */
    public static ImageView getDownloadButton(AnimatedDownloadButton button) {
        return button.downloadButton;
    }

    public static DownloadBtnView getLoadingIcon(AnimatedDownloadButton button) {
        return button.loadingIcon;
    }
}
