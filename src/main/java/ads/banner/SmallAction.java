package ads.banner;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;


import com.obvavo.user.UserCenter;
import com.obvavo.xiaomiAdapter.usercenter.MiUserCenter;

import function.ResultConsumer;

/**
 * One small action of several kinds, by kind: 9 binds the banner whose view got attached
 * (target: the AttachListener); 10 passes a skipped sign-in step on (target: the game's sign-in
 * listener); 11 logs a feed video's error (target: the error); 12 puts the value (a view) into
 * the target view group.
 */
public final class SmallAction implements Runnable, ResultConsumer, UserCenter.SkipListener {
    public final Object target;
    public final int kind;

    public SmallAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 9) {
            ads.banner.BannerAdImpl2 banner = ((AttachListener) target).banner;
            ((View) banner.ad).removeOnAttachStateChangeListener((AttachListener) target);
            banner.secondaryHolder.whenSet(new TaskConsumer(banner, 7));
        }
    }

    @Override
    public void accept(Object value) {
        if (kind == 12) {
            ((ViewGroup) target).addView((View) value);
        } else if (kind == 11) {
            Log.w("FeedVideo", "video error " + target);
        }
    }

    @Override
    public void onSkip() {
        if (kind == 10) {
            MiUserCenter.onLoginAdSkip((UserCenter.LoginAdListener) target);
        }
    }
}
