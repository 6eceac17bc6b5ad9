/*
 * Adapts Android animator lifecycle callbacks to six Kotlin function values, one per event. Each
 * override passes the Animator it receives to the matching Function1 and ignores the Unit it
 * returns, so callers can supply lambdas instead of writing a subclass.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@SuppressWarnings("all")
public final class AnimatorListenerAdapterImpl extends AnimatorListenerAdapter {
    /**
     * Each callback is fixed at construction and has no setter, so different behavior needs a new
     * instance.
     */
    public final Function1<Animator, Unit> startListener;
    public final Function1<Animator, Unit> endListener;
    public final Function1<Animator, Unit> cancelListener;
    public final Function1<Animator, Unit> repeatListener;
    public final Function1<Animator, Unit> pauseListener;
    public final Function1<Animator, Unit> resumeListener;
    /**
     * Stores the callbacks without null checks. Every override invokes its field directly, so a
     * null argument throws NullPointerException only when that event fires, not here.
     */
    public AnimatorListenerAdapterImpl(Function1<Animator, Unit> startListener,
                                       Function1<Animator, Unit> endListener,
                                       Function1<Animator, Unit> cancelListener,
                                       Function1<Animator, Unit> repeatListener,
                                       Function1<Animator, Unit> pauseListener,
                                       Function1<Animator, Unit> resumeListener) {
        this.startListener = startListener;
        this.endListener = endListener;
        this.cancelListener = cancelListener;
        this.repeatListener = repeatListener;
        this.pauseListener = pauseListener;
        this.resumeListener = resumeListener;
    }

    /**
     * The framework follows a cancel with an end call, so a cancelled animation runs
     * cancelListener and then endListener.
     */
    @Override
    public final void onAnimationCancel(Animator animation) {
        this.cancelListener.invoke(animation);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.endListener.invoke(animation);
    }

    @Override
    public final void onAnimationPause(Animator animation) {
        this.pauseListener.invoke(animation);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        this.repeatListener.invoke(animation);
    }

    @Override
    public final void onAnimationResume(Animator animation) {
        this.resumeListener.invoke(animation);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.startListener.invoke(animation);
    }
}
