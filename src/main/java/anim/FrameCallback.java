package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.oaid.OaidTask;

/** Runs the OaidTask again when the played animation ends (the action tells which end: 0 is any). */
public class FrameCallback extends AnimatorListenerAdapter {
    public final OaidTask task;
    public final int action;

    public FrameCallback(OaidTask task, int action) {
        this.task = task;
        this.action = action;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        task.run();
    }
}
