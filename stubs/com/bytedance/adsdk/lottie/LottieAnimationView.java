package com.bytedance.adsdk.lottie;

import android.animation.Animator;
import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the ad SDK's Lottie view (com.bytedance.adsdk.lottie.LottieAnimationView) with the
 * members the app calls: play (p, mr), stop (pm), an end listener (p(listener)), the frame and the
 * text's value (Text.a), which do nothing, and the package-level accessors of its repeat count (po,
 * nb) and limit (ck), play range (dq, wo), text (a), image folder (is) and folder listener (uu).
 * Nothing is drawn or played.
 */
public class LottieAnimationView extends ImageView {
    public static class Text {
        public void a(String value) {
        }
    }

    private final Text text = new Text();
    private Text folderListener;
    private String imageFolder;
    private int repeats;
    private int repeatLimit;
    private int minFrame = -1;
    private int maxFrame = -1;

    public LottieAnimationView(Context context) {
        super(context);
    }

    public void p() {
    }

    public void p(Animator.AnimatorListener listener) {
    }

    public void setFrame(int frame) {
    }

    public static void mr(LottieAnimationView v) {
    }

    public static int po(LottieAnimationView v) {
        return v.repeats;
    }

    public static int ck(LottieAnimationView v) {
        return v.repeatLimit;
    }

    public static void pm(LottieAnimationView v) {
    }

    public static Text a(LottieAnimationView v) {
        return v.text;
    }

    /** Counts one more repeat. */
    public static void nb(LottieAnimationView v) {
        v.repeats++;
    }

    public static int dq(LottieAnimationView v) {
        return v.minFrame;
    }

    public static int wo(LottieAnimationView v) {
        return v.maxFrame;
    }

    public static String is(LottieAnimationView v) {
        return v.imageFolder;
    }

    public static Text uu(LottieAnimationView v) {
        return v.folderListener;
    }
}
