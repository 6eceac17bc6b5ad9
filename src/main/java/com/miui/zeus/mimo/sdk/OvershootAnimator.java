/*
 * Animates a view in an endless loop: two ObjectAnimator tracks, each running from 0 to 1, play
 * together in the inherited animator set. A custom interpolator bends time into a curve that
 * overshoots to about 1.1, dips to 0.93 and settles at 1. The reversed flag is fixed at
 * construction and changes only the first two segments; the anonymous interpolator reads it
 * through isReversed.
 */
package com.miui.zeus.mimo.sdk;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import mimo_1011.crypto.XorCodec;

public class OvershootAnimator extends IntersAdLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean reversed;

    public OvershootAnimator(boolean reversed) {
        this.reversed = reversed;
        // One loop is 1250 ms, so the 0.24 and 0.48 breakpoints below fall at 300 ms and 600 ms;
        // -1 and 1 equal ValueAnimator.INFINITE and ValueAnimator.RESTART.
        setDuration(1250L);
        setRepeatCount(-1);
        setRepeatMode(1);
    }

    public static boolean isReversed(OvershootAnimator overshootAnimator) {
        return overshootAnimator.reversed;
    }

    @Override // com.miui.zeus.mimo.sdk.IntersAdLoader
    public void setupView(View view) {
        PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1790, new Class[]{View.class}, Void.TYPE);
        getAnimatorSet().playTogether(ObjectAnimator.ofFloat(view, XorCodec.decodeXor(new byte[]{}, ""), 0.0f, 1.0f), ObjectAnimator.ofFloat(view, XorCodec.decodeXor(new byte[]{}, ""), 0.0f, 1.0f));
        getAnimatorSet().setInterpolator(new TimeInterpolator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.animation.TimeInterpolator
            public float getInterpolation(float input) {
                PatchProxy.proxy(new Object[]{new Float(input)}, this, changeQuickRedirect, false, 1791, new Class[]{Float.TYPE}, Float.TYPE);
                // Piecewise-linear curve: ramp up, overshoot, then settle back
                if (input < 0.24d) {
                    return OvershootAnimator.isReversed(OvershootAnimator.this) ? 0.0f : 1.0f;
                }
                if (0.24d <= input && input < 0.48d) {
                    // When reversed, the output ramps from 0 to about 1.1 (4.583 × 0.24 ≈ 1.0999)
                    // and meets the next segment; otherwise it barely moves, e.g. 0.3 gives 0.042
                    // × 0.06 + 1 ≈ 1.0025.
                    return OvershootAnimator.isReversed(OvershootAnimator.this) ? 4.583f * (input - 0.24f) : (0.042f * (input - 0.24f)) + 1.0f;
                }
                if (input >= 0.48d && input < 0.664f) {
                    return 1.1f + (0.924f * (0.48f - input));
                }
                if (input >= 0.664f && input < 0.8f) {
                    return 0.93f + (0.81f * (input - 0.664f));
                }
                if (input >= 0.8f && input < 0.88f) {
                    return 1.04f + (1.06f * (0.8f - input));
                }
                if (input >= 0.85f && input <= 1.0f) {
                    // Handles inputs from 0.88 to 1.0, because the branch above already covers
                    // everything up to 0.88; an input of 1.0 gives 0.955 + 0.3 × 0.15 = 1.0.
                    return 0.955f + (0.3f * (input - 0.85f));
                }
                // Only inputs above 1, or NaN, reach this line, and they pass through unchanged.
                return input;
            }
        });
    }
}
