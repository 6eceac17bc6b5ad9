package ad.selfrender;

import android.animation.ValueAnimator;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The splash countdown: shows each new second on the skip view and ends the splash at 0.
 */
public final class AnimationProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final SplashAdBase owner;
    public final AtomicInteger progress;

    public AnimationProgressListener(SplashAdBase owner, AtomicInteger progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int seconds = (Integer) animation.getAnimatedValue();
        if (progress.getAndSet(seconds) != seconds) {
            owner.setProgress(seconds);
            if (seconds == 0) {
                animation.cancel();
                owner.onDetach(owner.ad);
            }
        }
    }
}
