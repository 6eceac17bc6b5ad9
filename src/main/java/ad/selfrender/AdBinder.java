/*
 * Turns an upstream result into on-screen ad views. accept() gets the produced object: a
 * self-render container, a template FrameLayout, a MediaView or an image list. Depending on kind,
 * it finds child views, chooses which of them take clicks, passes everything to the feed
 * controller's show(), attaches and reveals the host layout, and notifies the presenter's
 * callbacks. Case 7 can chain into a second AdBinder whose default branch builds an image
 * carousel. run() serves the Task side: it opens a multi-process MMKV instance and hands it on
 * through the store's holder.
 */
package ad.selfrender;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.banner.AdControllerBase;
import ads.banner.NativeAdController;
import ads.banner.NativeTemplateAd;
import ads.banner.ViewFunctions;
import com.obvavo.ads.MediaView;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.view.FloatContainer;
import com.tencent.mmkv.MMKV;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.template.MMTemplateAd;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import adcore.MmkvStore;
import tasks.Task;
import util.ValueHolder;
import app.ads.AdConfUtil;
import app.ads.feed.FeedAdController;
import app.ads.feed.FeedBannerImageLoader;
import app.ads.feed.FeedImageResolver;
import app.ads.feed.FeedMediaImageBinder;
import app.floating.AdsorptionSide;
import function.ResultConsumer;
import ads.info.AdLayoutState;
import ads.info.AdLayoutStateB;
import ads.info.AdStateHolderB;
import ads.info.AdStateHolderC;
import ads.tasks.AdController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Binds a rendered ad to its views; {@code kind} selects which binding runs and
 * what the three stored objects are.
 */
public final class AdBinder implements ResultConsumer, Task {
    /**
     * Read by accept() only. Kinds 0 to 3 bind a SelfRenderAdContainer for the presenter type cast
     * in that case, 5 and 6 bind template ads, and 7 fills a feed MediaView. Every other value,
     * including the 8 built in case 7, takes the carousel branch.
     */
    public final int kind;

    /**
     * Read as the presenter or controller in every accept() branch, and as the MmkvStore in run().
     */
    public final Object primary;

    /**
     * The host for the result in most branches (a FrameLayout, or the FloatContainer in case 2).
     * In the feed branches it is a click-view list, and in run() it is the Context.
     */
    public final Object secondary;

    /**
     * The ad object in the binding branches (AdController, MMTemplateAd or MMFeedAd). In the
     * carousel branch it is the target MediaView, and in run() it is the MMKV ID string.
     */
    public final Object tertiary;

    /**
     * Stores its second argument in tertiary and its third in secondary, the reverse of parameter
     * order. Case 7 relies on this: it passes (controller, mediaView, list), so the carousel
     * branch reads the MediaView from tertiary and the list from secondary.
     */
    public AdBinder(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.primary = obj;
        this.tertiary = obj2;
        this.secondary = obj3;
    }

    /**
     * Maps arguments in order to primary, secondary and tertiary, which is the layout template
     * branches 5 and 6 read back.
     */
    public AdBinder(AdControllerBase templateAd, FrameLayout frameLayout, MMTemplateAd mMTemplateAd, int i) {
        this.kind = i;
        this.primary = templateAd;
        this.secondary = frameLayout;
        this.tertiary = mMTemplateAd;
    }

    /**
     * The argument is the upstream result: the SelfRenderAdContainer for kinds 0 to 3, the
     * template's FrameLayout for 5 and 6, the MediaView for 7 and the image list for the carousel
     * branch.
     */
    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Object obj2 = this.secondary;
        Object obj3 = this.tertiary;
        Object obj4 = this.primary;
        switch (i) {
            case 0:
                AdController adController = (AdController) obj3;
                FrameLayout frameLayout = (FrameLayout) obj2;
                SelfRenderAdContainer selfRenderAdContainer = (SelfRenderAdContainer) obj;
                NativeAdPresenter nativeAdPresenter = (NativeAdPresenter) obj4;
                nativeAdPresenter.getClass();
                // A weighted pick from the adClickStrategyGroup config decides the click targets.
                // 2 means CTA plus content view, 3 means CTA only, and any other value means CTA
                // plus the whole container.
                int clickStrategy = AdConfUtil.pickWeighted(nativeAdPresenter.wrapper.opt("adClickStrategyGroup", null));
                TextView textView = (TextView) selfRenderAdContainer.findViewById(R.id.native_cta);
                if (textView != null) {
                    // The CTA animation starts under every strategy, as long as native_cta exists.
                    nativeAdPresenter.startAnimation(textView);
                }
                View touchView = selfRenderAdContainer.findViewById(R.id.touch_view);
                ArrayList arrayList = new ArrayList();
                if (clickStrategy != 2) {
                    if (clickStrategy != 3) {
                        if (textView != null) {
                            arrayList.add(textView);
                        }
                        arrayList.add(selfRenderAdContainer);
                        if (touchView != null) {
                            // The touch_view listener is installed only under the default
                            // strategy, and only when the config switch allows it.
                            if (AdConfUtil.getConfSyncManager().obtainControlTouchNativeAdSwitch()) {
                                touchView.setOnTouchListener(new TouchClickListener(selfRenderAdContainer, 1));
                            }
                        }
                    } else if (textView != null) {
                        arrayList.add(textView);
                    }
                } else {
                    if (textView != null) {
                        arrayList.add(textView);
                    }
                    ValueHolder contentHolder = ValueHolder.of(selfRenderAdContainer.findViewById(R.id.native_content));
                    contentHolder.getClass();
                    // ViewFilter kind 6 yields the object only if it is a View and null otherwise,
                    // so a missing content view is simply left out of the click list.
                    View contentView = ((View) contentHolder.map(new ViewFilter(6)).value);
                    if (contentView != null) {
                        arrayList.add(contentView);
                    }
                }
                // This fallback keeps the click list non-empty. For example, strategy 3 with no
                // native_cta in the layout leaves the list empty, so the whole container becomes
                // clickable.
                if (arrayList.size() == 0) {
                    arrayList.add(selfRenderAdContainer);
                }
                ValueHolder descHolder = ValueHolder.of(selfRenderAdContainer.findViewById(R.id.native_desc));
                descHolder.getClass();
                // ViewFilter kind 12 falls to its TextView branch, so the setter runs only when
                // native_desc exists and is a TextView. The TextSetter kind differs per field
                // here: 2 for description, 3 for title.
                ValueHolder descTextHolder = descHolder.map(new ViewFilter(12));
                TextSetter textSetter = new TextSetter(adController, 2);
                descTextHolder.getClass();
                descTextHolder.ifPresent(textSetter);
                ValueHolder titleHolder = ValueHolder.of(selfRenderAdContainer.findViewById(R.id.native_title));
                titleHolder.getClass();
                ValueHolder titleTextHolder = titleHolder.map(new ViewFilter(10));
                TextSetter textSetter2 = new TextSetter(adController, 3);
                titleTextHolder.getClass();
                titleTextHolder.ifPresent(textSetter2);
                // The CTA listener runs only when native_cta was found, and receives the same view
                // already placed in the click list.
                ExpressTextListener groupActionCallback = new ExpressTextListener(nativeAdPresenter, adController, 1);
                ValueHolder ctaHolder = ValueHolder.of(textView);
                ctaHolder.getClass();
                ctaHolder.ifPresent(groupActionCallback);
                ValueHolder closeHolder = ValueHolder.of(selfRenderAdContainer.findViewById(R.id.native_close));
                closeHolder.getClass();
                ValueHolder closeViewHolder = closeHolder.map(new ViewFilter(7));
                // A detached View built from the activity is used when native_close is absent or
                // not a View, so show() always receives a non-null close view.
                Object fallbackClose = new View(nativeAdPresenter.activity);
                Object closeValue = closeViewHolder.value;
                View closeView = (View) (closeValue != null ? closeValue : fallbackClose);
                Activity activity = nativeAdPresenter.activity;
                // show() receives, in order: activity, close view, an icon slot (null here),
                // content MediaView, hint MediaView, container and click list. The MediaView casts
                // throw if those IDs resolve to other view types.
                MediaView mediaView = (MediaView) selfRenderAdContainer.findViewById(R.id.native_content);
                ((FeedAdController) adController).show(activity, closeView, null, mediaView, (MediaView) selfRenderAdContainer.findViewById(R.id.native_hint), selfRenderAdContainer, arrayList);
                // Presenter-specific setup follows show(). Then the host is made visible (0 is
                // View.VISIBLE), and ActionCallback kind 15 goes to the presenter's callbacks if
                // they are present.
                nativeAdPresenter.setupContainer(selfRenderAdContainer);
                frameLayout.setVisibility(0);
                ActionCallback actionCallback = new ActionCallback(nativeAdPresenter, 15);
                ((AdLayoutState) nativeAdPresenter.dispatcher).callbacks.ifPresent(actionCallback);
                return;
            // Same flow as case 0 for the video presenter, with three differences: the icon slot
            // gets native_content_icon, auto_touch_view joins the clicks under every strategy, and
            // the text setters use kinds 4 and 5.
            case 1:
                AdController adController2 = (AdController) obj3;
                FrameLayout frameLayout2 = (FrameLayout) obj2;
                SelfRenderAdContainer selfRenderAdContainer2 = (SelfRenderAdContainer) obj;
                NativeVideoAdPresenter nativeVideoAdPresenter = (NativeVideoAdPresenter) obj4;
                nativeVideoAdPresenter.getClass();
                int clickStrategy2 = AdConfUtil.pickWeighted(nativeVideoAdPresenter.wrapper.opt("adClickStrategyGroup", null));
                TextView textView2 = (TextView) selfRenderAdContainer2.findViewById(R.id.native_cta);
                if (textView2 != null) {
                    nativeVideoAdPresenter.startAnimation(textView2);
                }
                View touchView2 = selfRenderAdContainer2.findViewById(R.id.touch_view);
                ArrayList arrayList2 = new ArrayList();
                if (clickStrategy2 != 2) {
                    if (clickStrategy2 != 3) {
                        if (textView2 != null) {
                            arrayList2.add(textView2);
                        }
                        if (touchView2 != null) {
                            if (AdConfUtil.getConfSyncManager().obtainControlTouchNativeAdSwitch()) {
                                touchView2.setOnTouchListener(new TouchClickListener(selfRenderAdContainer2, 2));
                            }
                        }
                        arrayList2.add(selfRenderAdContainer2);
                    } else if (textView2 != null) {
                        arrayList2.add(textView2);
                    }
                } else {
                    if (textView2 != null) {
                        arrayList2.add(textView2);
                    }
                    ValueHolder contentHolder2 = ValueHolder.of(selfRenderAdContainer2.findViewById(R.id.native_content));
                    contentHolder2.getClass();
                    View contentView2 = (View) contentHolder2.map(new ViewFilter(6)).value;
                    if (contentView2 != null) {
                        arrayList2.add(contentView2);
                    }
                }
                // This is added after the strategy branch, so even strategy 3 makes
                // auto_touch_view clickable when the layout has it. As a result, the empty-list
                // fallback below triggers only if neither the CTA nor this view exists.
                View autoTouchView = selfRenderAdContainer2.findViewById(R.id.auto_touch_view);
                if (autoTouchView != null) {
                    arrayList2.add(autoTouchView);
                }
                if (arrayList2.size() == 0) {
                    arrayList2.add(selfRenderAdContainer2);
                }
                ValueHolder descHolder2 = ValueHolder.of(selfRenderAdContainer2.findViewById(R.id.native_desc));
                descHolder2.getClass();
                ValueHolder descTextHolder2 = descHolder2.map(new ViewFilter(12));
                TextSetter textSetter3 = new TextSetter(adController2, 4);
                descTextHolder2.getClass();
                descTextHolder2.ifPresent(textSetter3);
                ValueHolder titleHolder2 = ValueHolder.of(selfRenderAdContainer2.findViewById(R.id.native_title));
                titleHolder2.getClass();
                ValueHolder titleTextHolder2 = titleHolder2.map(new ViewFilter(10));
                TextSetter textSetter4 = new TextSetter(adController2, 5);
                titleTextHolder2.getClass();
                titleTextHolder2.ifPresent(textSetter4);
                ExpressTextListener interstitialTextListener = new ExpressTextListener(nativeVideoAdPresenter, adController2, 1);
                ValueHolder ctaHolder2 = ValueHolder.of(textView2);
                ctaHolder2.getClass();
                ctaHolder2.ifPresent(interstitialTextListener);
                ValueHolder closeHolder2 = ValueHolder.of(selfRenderAdContainer2.findViewById(R.id.native_close));
                closeHolder2.getClass();
                ValueHolder closeViewHolder2 = closeHolder2.map(new ViewFilter(7));
                Object fallbackClose2 = new View(nativeVideoAdPresenter.activity);
                Object closeValue2 = closeViewHolder2.value;
                View closeView2 = (View) (closeValue2 != null ? closeValue2 : fallbackClose2);
                ((FeedAdController) adController2).show(nativeVideoAdPresenter.activity, closeView2, (MediaView) selfRenderAdContainer2.findViewById(R.id.native_content_icon), (MediaView) selfRenderAdContainer2.findViewById(R.id.native_content), (MediaView) selfRenderAdContainer2.findViewById(R.id.native_hint), selfRenderAdContainer2, arrayList2);
                nativeVideoAdPresenter.setupContainer(selfRenderAdContainer2);
                frameLayout2.setVisibility(0);
                ((AdLayoutStateB) nativeVideoAdPresenter.dispatcher).callbacks.ifPresent(new ActionCallback(nativeVideoAdPresenter, 15));
                return;
            // Floating ad with no click strategy: the container alone is the click target. The
            // float layout's close, content, background and hint views go to show().
            case 2:
                AdController adController3 = (AdController) obj3;
                FloatContainer floatContainer = (FloatContainer) obj2;
                SelfRenderAdContainer selfRenderAdContainer3 = (SelfRenderAdContainer) obj;
                FloatAdPresenter floatAdPresenter = (FloatAdPresenter) obj4;
                floatAdPresenter.getClass();
                MediaView mediaView2 = (MediaView) selfRenderAdContainer3.findViewById(R.id.self_render_float_ad_content);
                MediaView mediaView3 = (MediaView) selfRenderAdContainer3.findViewById(R.id.self_render_float_ad_bg);
                MediaView mediaView4 = (MediaView) selfRenderAdContainer3.findViewById(R.id.self_render_float_hint);
                View floatCloseView = selfRenderAdContainer3.findViewById(R.id.self_render_float_ad_close);
                Activity activity2 = floatAdPresenter.activity;
                List singletonList = Collections.singletonList(selfRenderAdContainer3);
                ((FeedAdController) adController3).show(activity2, floatCloseView, mediaView2, mediaView3, mediaView4, selfRenderAdContainer3, singletonList);
                selfRenderAdContainer3.setVisibility(0);
                floatContainer.setVisibility(0);
                // Between beginReposition and endReposition, X is set to 20% of parentWidth on the
                // LEFT side and 80% otherwise. With parentWidth 1000, the view lands at x = 200 or
                // x = 800.
                floatContainer.beginReposition();
                if (floatContainer.getAdsorptionPosition() == AdsorptionSide.LEFT) {
                    floatContainer.setX(floatContainer.parentWidth * 0.2f);
                } else {
                    floatContainer.setX(floatContainer.parentWidth * 0.8f);
                }
                floatContainer.endReposition();
                // Setup and the float callback (FloatIconHandler kind 13) run only after the
                // position is set.
                floatAdPresenter.setupContainer(selfRenderAdContainer3);
                FloatIconHandler floatIconHandler = new FloatIconHandler(floatAdPresenter, 13);
                ((AdStateHolderB) floatAdPresenter.dispatcher).callbacks.ifPresent(floatIconHandler);
                return;
            // Interstitial binding differs from cases 0 and 1 in four ways. It uses the
            // native_inters_* IDs, adds both auto_touch_view and fix_ad_touch_view after the
            // strategy branch, sets the title before the description (TextSetter kinds 6 and 7),
            // and attaches the container to the host itself.
            case 3:
                FrameLayout frameLayout3 = (FrameLayout) obj2;
                AdController adController4 = (AdController) obj3;
                SelfRenderAdContainer selfRenderAdContainer4 = (SelfRenderAdContainer) obj;
                InterstitialAdPresenter interstitialAdPresenter = (InterstitialAdPresenter) obj4;
                interstitialAdPresenter.getClass();
                int clickStrategy3 = AdConfUtil.pickWeighted(interstitialAdPresenter.wrapper.opt("adClickStrategyGroup", null));
                TextView textView3 = (TextView) selfRenderAdContainer4.findViewById(R.id.native_inters_cta);
                if (textView3 != null) {
                    interstitialAdPresenter.startAnimation(textView3);
                }
                View touchView3 = selfRenderAdContainer4.findViewById(R.id.touch_view);
                ArrayList arrayList3 = new ArrayList();
                if (clickStrategy3 != 2) {
                    if (clickStrategy3 != 3) {
                        if (textView3 != null) {
                            arrayList3.add(textView3);
                        }
                        arrayList3.add(selfRenderAdContainer4);
                        if (touchView3 != null) {
                            if (AdConfUtil.getConfSyncManager().obtainControlTouchNativeAdSwitch()) {
                                touchView3.setOnTouchListener(new TouchClickListener(selfRenderAdContainer4, 3));
                            }
                        }
                    } else if (textView3 != null) {
                        arrayList3.add(textView3);
                    }
                } else {
                    if (textView3 != null) {
                        arrayList3.add(textView3);
                    }
                    ValueHolder contentHolder3 = ValueHolder.of(selfRenderAdContainer4.findViewById(R.id.native_inters_content));
                    contentHolder3.getClass();
                    View contentView3 = (View) contentHolder3.map(new ViewFilter(6)).value;
                    if (contentView3 != null) {
                        arrayList3.add(contentView3);
                    }
                }
                View autoTouchView2 = selfRenderAdContainer4.findViewById(R.id.auto_touch_view);
                if (autoTouchView2 != null) {
                    arrayList3.add(autoTouchView2);
                }
                View fixTouchView = selfRenderAdContainer4.findViewById(R.id.fix_ad_touch_view);
                if (fixTouchView != null) {
                    arrayList3.add(fixTouchView);
                }
                if (arrayList3.size() == 0) {
                    arrayList3.add(selfRenderAdContainer4);
                }
                ValueHolder titleHolder3 = ValueHolder.of(selfRenderAdContainer4.findViewById(R.id.native_inters_title));
                titleHolder3.getClass();
                ValueHolder titleTextHolder3 = titleHolder3.map(new ViewFilter(10));
                TextSetter textSetter5 = new TextSetter(adController4, 6);
                titleTextHolder3.getClass();
                titleTextHolder3.ifPresent(textSetter5);
                ValueHolder descHolder3 = ValueHolder.of(selfRenderAdContainer4.findViewById(R.id.native_inters_desc));
                descHolder3.getClass();
                ValueHolder descTextHolder3 = descHolder3.map(new ViewFilter(12));
                TextSetter textSetter6 = new TextSetter(adController4, 7);
                descTextHolder3.getClass();
                descTextHolder3.ifPresent(textSetter6);
                ExpressTextListener expressTextListener = new ExpressTextListener(interstitialAdPresenter, adController4, 1);
                ValueHolder ctaHolder3 = ValueHolder.of(textView3);
                ctaHolder3.getClass();
                ctaHolder3.ifPresent(expressTextListener);
                ValueHolder closeHolder3 = ValueHolder.of(selfRenderAdContainer4.findViewById(R.id.native_inters_close));
                closeHolder3.getClass();
                ValueHolder closeViewHolder3 = closeHolder3.map(new ViewFilter(7));
                Object fallbackClose3 = new View(interstitialAdPresenter.activity);
                Object closeValue3 = closeViewHolder3.value;
                View closeView3 = (View) (closeValue3 != null ? closeValue3 : fallbackClose3);
                Activity activity3 = interstitialAdPresenter.activity;
                MediaView mediaView5 = (MediaView) selfRenderAdContainer4.findViewById(R.id.native_inters_content);
                MediaView mediaView6 = (MediaView) selfRenderAdContainer4.findViewById(R.id.native_inters_hint);
                ((FeedAdController) adController4).show(activity3, closeView3, null, mediaView5, mediaView6, selfRenderAdContainer4, arrayList3);
                Activity activity4 = interstitialAdPresenter.activity;
                activity4.getWindowManager().getDefaultDisplay().getWidth();
                int height = activity4.getWindowManager().getDefaultDisplay().getHeight();
                // Full width and wrapped height. Outside landscape (orientation value 2) the
                // container is pushed down by a fifth of the display height, so a height of 2000
                // gives a topMargin of 400.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
                if (activity4.getResources().getConfiguration().orientation != 2) {
                    layoutParams.topMargin = height / 5;
                }
                frameLayout3.addView(selfRenderAdContainer4, layoutParams);
                frameLayout3.setVisibility(0);
                // AdEventHandler2 kind 12 falls to its default branch and reports onDisplayed. It
                // is dispatched before setupContainer runs.
                AdEventHandler2 adEventHandler2 = new AdEventHandler2(interstitialAdPresenter, 12);
                ((AdStateHolderC) interstitialAdPresenter.dispatcher).callbacks.ifPresent(adEventHandler2);
                interstitialAdPresenter.setupContainer(selfRenderAdContainer4);
                return;
            // Template ad: the template FrameLayout is made visible and added to the host at
            // wrap-content size, and the host is shown, all before showAd() receives the
            // controller.
            case 5:
                NativeAdController nativeAdController = (NativeAdController) obj4;
                FrameLayout frameLayout4 = (FrameLayout) obj2;
                MMTemplateAd mMTemplateAd = (MMTemplateAd) obj3;
                FrameLayout frameLayout5 = (FrameLayout) obj;
                nativeAdController.getClass();
                frameLayout5.setVisibility(0);
                frameLayout4.addView(frameLayout5, new FrameLayout.LayoutParams(-2, -2));
                frameLayout4.setVisibility(0);
                mMTemplateAd.showAd(nativeAdController);
                return;
            case 6:
                NativeTemplateAd nativeTemplateAd = (NativeTemplateAd) obj4;
                FrameLayout frameLayout6 = (FrameLayout) obj2;
                MMTemplateAd mMTemplateAd2 = (MMTemplateAd) obj3;
                FrameLayout frameLayout7 = (FrameLayout) obj;
                nativeTemplateAd.getClass();
                // Bottom-centered (81 is Gravity.BOTTOM | CENTER_HORIZONTAL) and full width,
                // except in landscape, where the width is half the display. A 2400-wide display
                // gives 1200.
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, -2);
                Activity activity5 = nativeTemplateAd.activity;
                if (activity5.getResources().getConfiguration().orientation == 2) {
                    layoutParams2.width = (int) (activity5.getWindowManager().getDefaultDisplay().getWidth() * 0.5f);
                }
                layoutParams2.gravity = 81;
                frameLayout7.setVisibility(0);
                frameLayout6.addView(frameLayout7, layoutParams2);
                frameLayout6.setVisibility(0);
                mMTemplateAd2.showAd(nativeTemplateAd);
                return;
            // Fills the MediaView according to the feed ad's pattern type. The view is cleared
            // first so repeated binds don't stack children, and a pattern type not handled below
            // leaves it empty.
            case 7:
                FeedAdController feedAdController5 = (FeedAdController) obj4;
                MMFeedAd mMFeedAd = (MMFeedAd) obj3;
                List list = (List) obj2;
                MediaView mediaView7 = (MediaView) obj;
                feedAdController5.getClass();
                mediaView7.removeAllViews();
                int patternType = mMFeedAd.getPatternType();
                if (patternType == 1) {
                    ValueHolder imageListHolder = ValueHolder.of(mMFeedAd.getImageList());
                    imageListHolder.getClass();
                    // Pattern 1 maps the image list through ViewFunctions kind 25, then binds it
                    // with FeedMediaImageBinder kind 1.
                    ValueHolder imagesHolder = imageListHolder.map(new ViewFunctions(25));
                    FeedMediaImageBinder feedMediaImageBinder = new FeedMediaImageBinder(feedAdController5, mediaView7, 1);
                    imagesHolder.getClass();
                    imagesHolder.ifPresent(feedMediaImageBinder);
                    return;
                } else if (patternType != 2) {
                    if (patternType == 3 || patternType == 4) {
                        ValueHolder imageListHolder2 = ValueHolder.of(mMFeedAd.getImageList());
                        imageListHolder2.getClass();
                        ValueHolder imagesHolder2 = imageListHolder2.map(new ViewFunctions(22));
                        // Patterns 3 and 4 chain to a new AdBinder of kind 8. It reaches the
                        // default carousel branch with the mapped images as its argument and this
                        // click list as its secondary.
                        AdBinder adBinder = new AdBinder(feedAdController5, mediaView7, list, 8);
                        imagesHolder2.getClass();
                        imagesHolder2.ifPresent(adBinder);
                        return;
                    } else if (patternType != 5) {
                        return;
                    } else {
                        // Pattern 5 builds the video view from the owning presenter's activity.
                        // Both consumers below run only if a non-null view comes back.
                        ValueHolder videoHolder = ValueHolder.of(mMFeedAd.getVideoView(feedAdController5.owner.activity));
                        videoHolder.getClass();
                        videoHolder.ifPresent(new ads.banner.SmallAction(mediaView7, 12));
                        videoHolder.ifPresent(new ViewFunctions(20));
                        return;
                    }
                } else {
                    ValueHolder iconHolder = ValueHolder.of(mMFeedAd.getIcon());
                    iconHolder.getClass();
                    // Pattern 2 hands orElseSet a FeedImageResolver kind 3 for when getIcon() gave
                    // nothing. FeedMediaImageBinder kind 0 then binds whatever the holder
                    // contains.
                    iconHolder.orElseSet(new FeedImageResolver(mMFeedAd, 3));
                    FeedMediaImageBinder feedMediaImageBinder2 = new FeedMediaImageBinder(feedAdController5, mediaView7, 0);
                    iconHolder.ifPresent(feedMediaImageBinder2);
                    return;
                }
            // Carousel branch, reached through kind 8 from case 7 or any other unlisted kind. It
            // adds a Banner that fills the MediaView.
            default:
                FeedAdController feedAdController6 = (FeedAdController) obj4;
                ViewGroup viewGroup = (MediaView) obj3;
                List list2 = (List) obj2;
                List list3 = (List) obj;
                feedAdController6.getClass();
                Banner banner = new Banner(feedAdController6.owner.activity);
                viewGroup.addView(banner, new FrameLayout.LayoutParams(-1, -1));
                // Clicks go to ViewCollector kind 7 with the click list. The auto-play delay
                // scales with image count: 3 images give setDelayTime(3000), and an empty list
                // gives 0.
                banner.setBannerStyle(0).setImageLoader(new FeedBannerImageLoader(feedAdController6)).setOnBannerListener(new ViewCollector(list2, 7)).setImages(list3).setBannerAnimation(Transformer.Accordion).setDelayTime(list3.size() * 1000).start().startAutoPlay();
                return;
        }
    }

    /**
     * Opens the MMKV instance whose ID is in tertiary and stores it in the MmkvStore's holder.
     * AdTask kind 17 then receives the Context and ID, but only if mmkvWithID returned an
     * instance.
     */
    @Override
    public final void run() {
        MmkvStore mmkvStore = (MmkvStore) this.primary;
        String str = (String) this.tertiary;
        Context context = (Context) this.secondary;
        ConcurrentHashMap concurrentHashMap = MmkvStore.stores;
        mmkvStore.getClass();
        // 2: multi-process mode
        MMKV mmkvWithID = MMKV.mmkvWithID(str, 2);
        ValueHolder valueHolder = mmkvStore.mmkvHolder;
        valueHolder.value = mmkvWithID;
        valueHolder.ifPresent(new AdTask(17, context, str));
    }
}
