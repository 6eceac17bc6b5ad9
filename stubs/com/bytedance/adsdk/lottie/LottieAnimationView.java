package com.bytedance.adsdk.lottie;

import android.animation.Animator;
import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's Lottie view (com.bytedance.adsdk.lottie.LottieAnimationView) with the
 * members the app calls: play (p), an end listener (p(listener)), the frame, and the package-level
 * accessors of its repeat count (po) and limit (ck), play range (dq, wo), text (a), image folder (is)
 * and folder listener (uu). Nothing is drawn.
 */
public class LottieAnimationView extends ImageView {
    /** A text or key receiver. */
    public static class Text {
        public String value;

        public void a(String value) {
            this.value = value;
        }
    }

    private final List<Animator.AnimatorListener> listeners = new ArrayList<>();
    private final Text text = new Text();
    private Text folderListener;
    private String imageFolder;
    private boolean playing;
    private int frame;
    private int repeats;
    private int repeatLimit;
    private int minFrame = -1;
    private int maxFrame = -1;

    public LottieAnimationView(Context context) {
        super(context);
    }

    /** Starts playing. */
    public void p() {
        playing = true;
    }

    /** Adds an animation listener. */
    public void p(Animator.AnimatorListener listener) {
        listeners.add(listener);
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    public int getFrame() {
        return frame;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Marks the view started. */
    public static void mr(LottieAnimationView v) {
        v.playing = true;
    }

    public static int po(LottieAnimationView v) {
        return v.repeats;
    }

    public static int ck(LottieAnimationView v) {
        return v.repeatLimit;
    }

    /** Stops playing. */
    public static void pm(LottieAnimationView v) {
        v.playing = false;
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
