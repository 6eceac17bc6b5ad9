/*
 * Bundles many small callbacks in one class, with actionId choosing the behaviour inside each
 * interface method. accept acts on its argument: it hides or clears a FrameLayout, fades a view
 * in, keeps a window's screen on, runs a Runnable, dismisses a banner or destroys an MMTemplateAd.
 * apply narrows its argument to a View, TextView or ImageView, returning null when the type does
 * not match, or filters exhausted feed controllers. run and onEmpty do nothing, and dismissDialog
 * only dismisses the given dialog.
 */
package ad.selfrender;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ads.banner.ViewFunctions;
import ads.tasks.AdController;
import app.ads.feed.FeedAdController;
import banner.MiBannerListener;
import com.obvavo.ads.AdType;
import com.obvavo.ads.BannerAd;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.dialog.DialogTool;
import com.obvavo.xiaomiAdapter.ad.MiAdLoader;
import com.xiaomi.ad.mediation.template.MMTemplateAd;
import dialog.DialogClickListener;
import function.Action;
import function.ResultConsumer;
import function.ResultMapper;
import util.AdHolder;
import util.IdleCallback;
import callback.ResultCallback;

/**
 * 合并 Callback
 */
public final class MultiActionHandler implements Action, ResultConsumer, ResultMapper,
        DialogClickListener, ResultCallback, IdleCallback {
    /**
     * Shared by all methods; an id with no case falls to default, which in accept casts the
     * argument to MMTemplateAd and in apply casts it to AdType, so a mismatched id throws
     * ClassCastException.
     */
    public final int actionId;

    public MultiActionHandler(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final void run() {
    }

    @Override
    public final void accept(Object arg) {
        switch (actionId) {
            case 1:
                FrameLayout layout = (FrameLayout) arg;
                layout.removeAllViews();
                layout.setVisibility(View.GONE);
                break;

            case 6:
                View view = (View) arg;
                // Made visible first so the view shows as its alpha rises from 0 to 1 over 2000
                // ms.
                view.setVisibility(View.VISIBLE);
                // 执行渐变动画：从透明到不透明
                ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
                alphaAnim.setDuration(2000);
                alphaAnim.start();
                break;

            case 18:
                ((AdHolder) arg).enabled = false;
                break;

            case 19:
                Window window = (Window) arg;
                // FLAG_KEEP_SCREEN_ON holds only while this window is visible.
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                break;

            case 20:
                ((Runnable) arg).run();
                break;

            case 25:
                MiBannerListener callback = (MiBannerListener) arg;
                callback.onAdDismissed();
                break;

            case 26:
                BannerAd bannerAd2 = (BannerAd) arg;
                bannerAd2.removeAllViews();
                break;

            case 27:
                FrameLayout container = (FrameLayout) arg;
                container.setVisibility(View.GONE);
                break;

            case 28:
                FrameLayout container2 = (FrameLayout) arg;
                container2.setVisibility(View.GONE);
                break;

            default:
                MMTemplateAd adInfo = (MMTemplateAd) arg;
                adInfo.destroy();
                break;
        }
    }

    @Override
    public final Object apply(Object arg) {
        switch (actionId) {

            case 2:
                FeedAdController controller = (FeedAdController) (AdController) arg;
                // An exhausted controller maps to null, leaving the resulting holder empty.
                return (!controller.isExhausted()) ? controller : null;

            case 3:
            case 5:
                // The instanceof test turns a null or wrongly typed argument into null instead of
                // a cast failure; ids 7, 8, 10, 11, 12 and 22 use the same pattern.
                return arg instanceof View ? (View) arg : null;

            case 7:
                return arg instanceof TextView ? (TextView) arg : null;

            case 8:
            case 10:
                return arg instanceof ImageView ? (ImageView) arg : null;

            case 9:
                // The close button is looked up inside the container and kept only if it is a
                // TextView.
                View view = ((SelfRenderAdContainer) arg).findViewById(R.id.native_splash_close);
                return view instanceof TextView ? (TextView) view : null;

            case 11:
            case 12:
                return arg instanceof TextView ? (TextView) arg : null;

            case 13:
                FeedAdController controller2 = (FeedAdController) (AdController) arg;
                return controller2.adHolder.map(new ViewFunctions(16)).value;

            case 17:
                return DialogTool.a(arg);

            case 22:
                return arg instanceof ImageView ? (ImageView) arg : null;

            default:
                return MiAdLoader.b((AdType) arg);
        }
    }

    @Override
    public final void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public final void onEmpty() {
    }
}
