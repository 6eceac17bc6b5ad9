/*
 * Runs one of several unrelated jobs chosen by action, and each job casts task to the type it
 * needs. Action 0 stores a service binder for the OAID reader, 1 and 2 work on an animation view,
 * 3 posts a frame callback, 4 shows an overlay dialog once per DialogState, and any other value
 * turns a border layout by two more degrees and posts layout.h again. The one-argument constructor
 * always yields action 0. Callers of the two-argument form must pair each action with the matching
 * object type, or the cast in run throws ClassCastException.
 */
package app.oaid;

import android.app.Activity;
import android.graphics.Matrix;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import cn.gravity.android.f0_2;

import com.bytedance.adsdk.lottie.LottieAnimationView;
import com.google.androidgamesdk.ChoreographerCallback;
import com.obvavo.core.R;
import com.obvavo.core.view.MarqueeBorderLayout;

import java.util.concurrent.LinkedBlockingQueue;

import anim.FrameCallback;
import anim.LottieHolder;
import dialog.ContinueClickListener;
import dialog.DialogActionListener;
import dialog.DialogState;

public final class OaidTask implements Runnable {
    /**
     * Selects the switch branch in run: values 0 to 4 have their own case, and every other value
     * takes the default border-rotation branch.
     */
    public final int action;
    public final Object task;

    /**
     * Used by OaidServiceConnection.onServiceConnected, so a connected binder always takes the
     * queue-storing branch.
     */
    public OaidTask(IBinder binder) {
        this.action = 0;
        this.task = binder;
    }

    public OaidTask(Object task, int action) {
        this.action = action;
        this.task = task;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                try {
                    LinkedBlockingQueue<IBinder> queue = OaidServiceConnection.binderQueue;
                    // The queue holds one element, so a stale binder left by an earlier connection
                    // would make put block. Clearing first keeps only the newest. For example, if
                    // binder A was never taken and binder B arrives, A is dropped and B is stored.
                    if (queue.size() > 0)
                        queue.clear();
                    queue.put((IBinder) task);
                } catch (InterruptedException e) {
                    // On interruption the binder is not stored, so a reader blocked in take keeps
                    // waiting for a later connection.
                    e.printStackTrace();
                }
                return;
            case 1: {
                LottieHolder holder = (LottieHolder) task;
                // The holder's animation view is made visible before p() and mr are called on it.
                holder.mLottieAnimation.setVisibility(View.VISIBLE);
                LottieAnimationView animation = holder.mLottieAnimation;
                animation.p();
                LottieAnimationView.mr(animation);
                return;
            }
            case 2: {
                LottieAnimationView view = (LottieAnimationView) task;
                LottieAnimationView.po(view);
                LottieAnimationView.ck(view);
                if (LottieAnimationView.po(view) > LottieAnimationView.ck(view)) {
                    LottieAnimationView.pm(view);
                    LottieAnimationView.a(view).a("" + LottieAnimationView.po(view));
                    view.invalidate();
                    LottieAnimationView.nb(view);
                } else {
                    if (LottieAnimationView.dq(view) >= 0 && LottieAnimationView.wo(view) >= 0) {
                        LottieAnimationView.dq(view);
                        view.p();
                        view.setFrame(LottieAnimationView.dq(view));
                        view.p(new FrameCallback(this, 0));
                    } else {
                        LottieAnimationView.dq(view);
                        LottieAnimationView.wo(view);
                    }
                    if (!TextUtils.isEmpty(LottieAnimationView.is(view)) && LottieAnimationView.uu(view) != null) {
                        LottieAnimationView.uu(view).a(LottieAnimationView.is(view));
                    }
                }
                return;
            }
            case 3:
                Choreographer.getInstance().postFrameCallback((ChoreographerCallback) task);
                return;
            case 4: {
                f0_2 wrapper = (f0_2) task;
                DialogState reference = (DialogState) wrapper.b;
                Activity activity = reference.activity;
                // The flag is set before anything is inflated, so a second run for the same
                // DialogState returns at once and the overlay is added only once.
                if (reference.shown) return;
                reference.shown = true;
                // Inflating with a null root means the layout's own root parameters are ignored,
                // and the FrameLayout params below decide its size and gravity.
                View inflate = LayoutInflater.from(activity).inflate(
                        R.layout.dialog_not_net_update, null);
                final View contentView = inflate;
                contentView.setOnClickListener(new DialogActionListener(reference, 0));
                // A value of -1 is MATCH_PARENT, so the overlay fills the window in both
                // directions.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
                lp.gravity = Gravity.CENTER_VERTICAL;
                // This adds views to the activity window, so this branch must run on the thread
                // that owns that window.
                reference.activity.getWindow().addContentView(contentView, lp);
                contentView.setVisibility(View.VISIBLE);
                Button btnNg = (Button) contentView.findViewById(R.id.btn_quit);
                Button btnPos = (Button) contentView.findViewById(R.id.btn_continue);
                btnNg.setOnClickListener(new DialogActionListener(reference, 1));
                // Only the continue button gets the content view, while the root and quit button
                // share DialogActionListener with modes 0 and 1.
                btnPos.setOnClickListener(new ContinueClickListener(reference, contentView));
                return;
            }
            default:
                MarqueeBorderLayout layout = (MarqueeBorderLayout) task;
                // The angle accumulates across runs, so after 45 runs it is 90 degrees. A fresh
                // Matrix is rotated by the whole total around the centre of layout.d instead of
                // adding 2 to an old matrix.
                layout.g += 2;
                layout.f = new Matrix();
                layout.f.postRotate((float) layout.g, layout.d.centerX(), layout.d.centerY());
                layout.postInvalidate();
                // postDelayed schedules layout.h to run after 10 milliseconds.
                layout.postDelayed(layout.h, 10);
        }
    }
}
