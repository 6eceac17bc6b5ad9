/*
 * Base class for view animations built on one shared AnimatorSet. A subclass adds child animators
 * for a view in setupView, and setTargetView first resets that view to a neutral transform so the
 * new animators do not start from leftover values. Duration, repeat count and repeat mode are only
 * stored by their setters and reach the animators in applyAndStart, so they must be set before
 * start or copy. Interpolator, start delay and listeners go straight onto the set. The fluent
 * setters return this so calls can be chained.
 */
package com.miui.zeus.mimo.sdk;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.ArrayList;

public abstract class IntersAdLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Equals the initial value of duration, in milliseconds.
     */
    public static final long DEFAULT_DURATION = 1000L;
    private long duration = 1000L;
    /**
     * Zero means each child plays once with no repeats.
     */
    private int repeatCount = 0;
    /**
     * One is ValueAnimator.RESTART, so by default a repeat starts over rather than reversing.
     */
    private int repeatMode = 1;
    /**
     * Replaced by copy, so any reference taken from getAnimatorSet before a copy points to the old
     * set.
     */
    private AnimatorSet animatorSet = new AnimatorSet();

    public void start() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1777,
                new Class[0], Void.TYPE).isSupported;
        applyAndStart();
    }

    public abstract void setupView(View view);

    /**
     * Puts alpha and scale back to 1 and every translation and rotation back to 0; a null view is
     * ignored.
     */
    public void resetView(View view) {
        boolean isSupported = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false,
                1779, new Class[]{View.class}, Void.TYPE).isSupported;
        if (view != null) {
            view.setAlpha(1.0f);
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
            view.setTranslationX(0.0f);
            view.setTranslationY(0.0f);
            view.setRotation(0.0f);
            view.setRotationY(0.0f);
            view.setRotationX(0.0f);
        }
    }

    /**
     * Reset must come before setupView so that any values the subclass reads from the view are the
     * defaults, not what a previous animation left.
     */
    public IntersAdLoader setTargetView(View view) {
        boolean isSupported = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false,
                1776, new Class[]{View.class}, IntersAdLoader.class).isSupported;
        resetView(view);
        setupView(view);
        return this;
    }

    public long getDuration() {
        return this.duration;
    }

    public long getStartDelay() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1782,
                new Class[0], Long.TYPE).isSupported;
        return this.animatorSet.getStartDelay();
    }

    public boolean isRunning() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1785,
                new Class[0], Boolean.TYPE).isSupported;
        return this.animatorSet.isRunning();
    }

    public boolean isStarted() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1786,
                new Class[0], Boolean.TYPE).isSupported;
        return this.animatorSet.isStarted();
    }

    public void removeAllListeners() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1788,
                new Class[0], Void.TYPE).isSupported;
        this.animatorSet.removeAllListeners();
    }

    /**
     * The clone takes over the field and is started, but the previous set is not cancelled here,
     * so it keeps running if it was already running.
     */
    public void copy() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1778,
                new Class[0], Void.TYPE).isSupported;
        this.animatorSet = this.animatorSet.clone();
        applyAndStart();
    }

    public void applyAndStart() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1780,
                new Class[0], Void.TYPE).isSupported;
        // If setupView added no children, nothing is started and the stored duration is not
        // applied either.
        ArrayList<Animator> childAnimations = this.animatorSet.getChildAnimations();
        if (childAnimations != null && !childAnimations.isEmpty()) {
            for (Animator animator : childAnimations) {
                // Only direct children that are ValueAnimators get the repeat settings; a nested
                // AnimatorSet child is skipped.
                if (animator instanceof ValueAnimator) {
                    ValueAnimator valueAnimator = (ValueAnimator) animator;
                    valueAnimator.setRepeatCount(this.repeatCount);
                    valueAnimator.setRepeatMode(this.repeatMode);
                }
            }
            // The set's duration overrides each child's own duration. For example, duration 500
            // with repeatCount 2 makes each child run 3 times, 1500 ms in total.
            this.animatorSet.setDuration(this.duration);
            this.animatorSet.start();
        }
    }
    /**
     * Takes effect only at the next start or copy.
     */
    public IntersAdLoader setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public IntersAdLoader addListener(Animator.AnimatorListener listener) {
        boolean isSupported = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false,
                1783, new Class[]{Animator.AnimatorListener.class}, IntersAdLoader.class).isSupported;
        this.animatorSet.addListener(listener);
        return this;
    }

    public AnimatorSet getAnimatorSet() {
        return this.animatorSet;
    }

    /**
     * Unlike duration and repeat values, this is applied to the set at once.
     */
    public IntersAdLoader setInterpolator2(Interpolator interpolator) {
        boolean isSupported = PatchProxy.proxy(new Object[]{interpolator}, this, changeQuickRedirect, false,
                1789, new Class[]{Interpolator.class}, IntersAdLoader.class).isSupported;
        this.animatorSet.setInterpolator(interpolator);
        return this;
    }

    /**
     * Takes effect only at the next start or copy.
     */
    public IntersAdLoader setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public IntersAdLoader setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }

    public IntersAdLoader setStartDelay2(long delay) {
        boolean isSupported = PatchProxy.proxy(new Object[]{new Long(delay)}, this, changeQuickRedirect, false, 1781,
                new Class[]{Long.TYPE}, IntersAdLoader.class).isSupported;
        getAnimatorSet().setStartDelay(delay);
        return this;
    }

    /**
     * Cancelling an AnimatorSet notifies listeners with onAnimationCancel and then onAnimationEnd.
     */
    public void stop() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1784,
                new Class[0], Void.TYPE).isSupported;
        this.animatorSet.cancel();
    }

    public void removeListener(Animator.AnimatorListener listener) {
        boolean isSupported = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 1787,
                new Class[]{Animator.AnimatorListener.class}, Void.TYPE).isSupported;
        this.animatorSet.removeListener(listener);
    }
}
