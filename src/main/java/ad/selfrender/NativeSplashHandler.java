/*
 * Performs the three show steps of a self-rendered splash ad for one AdController. Step 0 clears
 * the splash frame, has the owner bind its container and moves that container into the frame at
 * full size. Step 1 chooses the clickable views, pulses the CTA and registers the views with the
 * FeedAdController. It then starts the countdown, lets the owner adjust the card and reports the
 * display. Any other id sets the CTA text. A missing container ends in a NO_AD_VIEW error through
 * AdEventHandler 8.
 */
package ad.selfrender;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.info.AdStateHolderH;
import ads.tasks.AdController;
import app.ads.AdConfUtil;
import app.ads.feed.FeedAdController;
import com.obvavo.ads.MediaView;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import function.ResultConsumer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import util.ValueHolder;

/**
 * 自渲染开屏的展示步骤
 */
public final class NativeSplashHandler implements ResultConsumer {
    public final int actionId;
    public final SplashAdBase owner;
    /**
     * Declared as AdController but cast to FeedAdController in steps 1 and 2, so it must be one.
     */
    public final AdController ad;

    public NativeSplashHandler(SplashAdBase owner, AdController ad, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public final void accept(Object arg) {

        switch (actionId) {
            case 0: {
                FrameLayout splashContainer = (FrameLayout) arg;

                // Clearing first drops views left from a previous show, so only the new container
                // sits in the frame.
                splashContainer.removeAllViews();
                splashContainer.setVisibility(View.VISIBLE);

                // 展示自渲染开屏广告前的一些准备
                owner.bindContainer();

                AdEventHandler handler = new AdEventHandler(owner, 8);
                // Read only after bindContainer, where subclasses fill this holder; if it stays
                // empty, AdEventHandler 8 reports NO_AD_VIEW and step 1 never runs.
                ValueHolder containerHolder = owner.containerHolder;
                containerHolder.onAbsent(handler);
                ValueHolder shownHolder;
                if (!containerHolder.isPresent()) {
                    shownHolder = new ValueHolder();
                } else {
                    View container = (SelfRenderAdContainer) containerHolder.value;
                    ViewParent parent = container.getParent();
                    // A container still attached elsewhere is detached first, because addView
                    // throws for a view that already has a parent.
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(container);
                    }
                    splashContainer.addView(container, new ViewGroup.LayoutParams(-1, -1));
                    shownHolder = ValueHolder.of(container);
                }
                shownHolder.onPresent(new NativeSplashHandler(owner, ad, 1));
                break;
            }

            case 1: {
                SelfRenderAdContainer container = (SelfRenderAdContainer) arg;
                List data = owner.wrapper.opt("adClickStrategyGroup", null);
                // The weighted pick decides which views respond to clicks: 2 adds the CTA and the
                // content view, 3 only the CTA, and any other value the CTA and the whole
                // container.
                int clickStrategy = AdConfUtil.pickWeighted(data);

                // 动画处理
                TextView textView = (TextView) container.findViewById(R.id.native_splash_cta);
                if (textView != null) {
                    owner.startAnimation(textView);
                }

                View touchView = container.findViewById(R.id.touch_view);
                List<View> clickableViews = new ArrayList<>();

                switch (clickStrategy) {
                    default:
                        if (textView != null) {
                            clickableViews.add(textView);
                        }
                        clickableViews.add(container);
                        if (touchView != null) {
                            boolean enable = AdConfUtil.getConfSyncManager().obtainControlTouchNativeAdSwitch();
                            if (enable) {
                                // Without the synced config switch the touch view gets no
                                // listener.
                                touchView.setOnTouchListener(new TouchClickListener(container, 4));
                            }
                        }
                        break;
                    case 2:
                        if (textView != null) {
                            clickableViews.add(textView);
                        }
                        View contentView = container.findViewById(R.id.native_splash_content);
                        Object content = ValueHolder.of(contentView)
                                .map(new MultiActionHandler(3)).value;
                        if (content != null) {
                            clickableViews.add((View) content);
                        }
                        break;
                    case 3:
                        if (textView != null) {
                            clickableViews.add(textView);
                        }
                        break;
                }

                // Strategies 2 and 3 can leave the list empty when the layout lacks those views,
                // so the container is added to keep the ad clickable.
                if (clickableViews.size() == 0) {
                    clickableViews.add(container);
                }

                // 设置 CTA 文案
                ValueHolder.of(textView).onPresent(new NativeSplashHandler(owner, ad, 2));
                // 注册事件
                FeedAdController feedAd = (FeedAdController) ad;
                Activity activity = owner.activity;
                MediaView ivImage = (MediaView) container.findViewById(R.id.native_splash_icon);
                MediaView displayView = (MediaView) container.findViewById(R.id.native_splash_content);
                MediaView logoImage = (MediaView) container.findViewById(R.id.native_splash_hint);
                View closeBtn = container.findViewById(R.id.native_splash_close);
                feedAd.show(activity, closeBtn, ivImage, displayView, logoImage, container, clickableViews);

                // 倒计时动画
                Object data2 = owner.wrapper.opt("ad_time_out_key", 5000);
                int time = (int) data2;
                // Seconds come from integer division: the default 5000 ms counts 5 down to 0 over
                // 5000 ms, while 4500 ms counts 4 down over 4500 ms.
                int times = time / 1000;
                ValueAnimator animator = ValueAnimator.ofInt(times, 0).setDuration(time);
                animator.setInterpolator(new LinearInterpolator());
                // Shared with AnimationProgressListener and seeded with the same seconds value
                // that setProgress shows before the first frame.
                AtomicInteger progress = new AtomicInteger(times);
                animator.addUpdateListener(new AnimationProgressListener(owner, progress));
                owner.setProgress(times);
                animator.start();

                // 处理卡片布局
                owner.setupContainer(container);
                ((AdStateHolderH) owner.dispatcher).callbacks.ifPresent(new AdEventHandler(owner, 11));
                break;
            }

            default: {
                TextView msgView = (TextView) arg;
                FeedAdController feedAd = (FeedAdController) ad;
                // TextUtils.isEmpty treats null and "" alike, so either falls back to the download
                // string resource.
                msgView.setText(TextUtils.isEmpty(feedAd.getCtaText())
                        ? owner.activity.getResources().getString(com.obvavo.core.R.string.download)
                        : feedAd.getCtaText());
                break;
            }

        }

    }

}
