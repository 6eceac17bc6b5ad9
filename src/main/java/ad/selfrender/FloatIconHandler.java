/*
 * Carries out the steps of showing a floating-icon ad; actionId picks the step, and one object can
 * serve as mapper, consumer or action. apply with id 2 keeps a FeedAdController only while the ad
 * is ready and not exhausted. Any other apply id moves the FloatContainer into the activity's ad
 * host at a square size. accept reports results to a BaseAdListener or, with id 4, attaches the
 * container for a controller. run turns missing values into NOT_READY or NO_AD_VIEW errors on the
 * owner's dispatcher.
 */
package ad.selfrender;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import ads.info.AdStateHolderB;
import ads.tasks.AdController;
import app.ads.feed.FeedAdController;
import app.ads.loader.AdContainerHelper;
import app.ads.loader.BaseAdListener;
import com.obvavo.core.statistics.ReportEventFactory;
import com.obvavo.core.view.FloatContainer;
import errors.AdErrorCode;
import function.Action;
import function.ResultConsumer;
import function.ResultMapper;
import util.ValueHolder;

/**
 * 浮标广告的回调处理
 */
public final class FloatIconHandler implements ResultConsumer, ResultMapper, Action {

    public final int actionId;
    public final FloatContainerAd owner;

    public FloatIconHandler(FloatContainerAd owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object arg) {

        switch (actionId) {

            case 2:
                AdController controller = (AdController) arg;
                if (owner.isReady()) {
                    FeedAdController feedAd = (FeedAdController) controller;
                    if (!feedAd.isExhausted()) {
                        return feedAd;
                    }
                }
                // Null leaves the mapped holder empty, which FloatContainerAd.show answers with
                // step 3, a NOT_READY error.
                return null;

            default:
                FloatContainer container = (FloatContainer) arg;
                // 先从原父布局移除
                ViewParent parent = container.getParent();
                // Detaching first lets a container from an earlier show be added again, since
                // addView throws for a view that already has a parent.
                if (parent != null) {
                    ((ViewGroup) parent).removeView(container);
                }

                Activity activity = owner.activity;
                WindowManager windowManager = activity.getWindowManager();
                int width = windowManager.getDefaultDisplay().getWidth();
                int height = windowManager.getDefaultDisplay().getHeight();
                // The icon side is a fifth of the shorter screen edge: a 1080×2340 display gives a
                // 216 px square.
                int baseSize = (int) (0.2f * (float) Math.min(width, height));
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(baseSize, baseSize);
                ViewGroup layout = AdContainerHelper.getAdContainer(activity, 1);
                if (layout != null) {
                    layout.addView(container, params);
                    return container;
                }
                // With no ad host the mapped holder stays empty, so AdTask 10 never receives the
                // container.
                return null;

        }

    }

    @Override
    public final void accept(Object arg) {

        switch (actionId) {

            case 0:
                ((BaseAdListener) arg).onError(owner.ad, AdErrorCode.NOT_READY);
                break;

            case 1:
                ((BaseAdListener) arg).onError(owner.ad, AdErrorCode.ALREADY_SHOWN);
                break;

            case 4:
                AdController controller = (AdController) arg;
                FloatIconHandler handler = new FloatIconHandler(owner, 5);
                ValueHolder floatHolder = owner.floatHolder;
                floatHolder.onAbsent(handler);
                // A missing container runs step 5, a NO_AD_VIEW error; otherwise step 6 places the
                // container and, if a host was found, AdTask 10 gets it together with the
                // controller.
                floatHolder.map(new FloatIconHandler(owner, 6)).onPresent(new AdTask(10, owner, controller));
                break;

            case 7:
                break;

            case 8:
                ((BaseAdListener) arg).onError(owner.ad, AdErrorCode.NOT_READY);
                break;

            case 9:
                ((BaseAdListener) arg).onError(owner.ad, AdErrorCode.NO_AD_VIEW);
                break;

            case 10:
                ((BaseAdListener) arg).onAdLoaded(owner.ad);
                break;

            case 12:
                ((BaseAdListener) arg).onError(owner.ad, AdErrorCode.NO_AD_VIEW);
                break;

            // Any unlisted accept id only records the "s_floatIcon" event.
            default:
                ReportEventFactory.make().onEvent("s_floatIcon");
                break;

        }
    }

    @Override
    public final void run() {

        switch (actionId) {

            case 3:
                ((AdStateHolderB) owner.dispatcher).callbacks.ifPresent(new FloatIconHandler(owner, 8));
                break;

            case 5:
                ((AdStateHolderB) owner.dispatcher).callbacks.ifPresent(new FloatIconHandler(owner, 9));
                break;

            default:
                ((AdStateHolderB) owner.dispatcher).callbacks.ifPresent(new FloatIconHandler(owner, 12));
                break;

        }

    }

}
