/*
 * Acts as one reusable callback whose integer kind decides which body runs when the object is
 * called as a ValueFunction (apply), a prepared-value listener (onPrepared), a Task (run), a
 * ValueConsumer (accept) or a skip listener (onSkip). The target and arg captured at construction
 * are cast to types that depend on kind, and var1 is the value supplied by the caller at call
 * time. Several kinds chain into each other through ValueHolder: kind 2 leads to 3 and then 4,
 * kind 6 leads to 7 and then 8, and kind 10 leads to 11 and then AdBinder. Kind 27 reads and
 * updates the shared queues and flag maps in the AdStateStore returned by AdCacheState.getStore().
 * Its queues are keyed by placement id or by a grouped AdType.
 */
package ad.selfrender;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.obvavo.ads.AdType;
import com.obvavo.ads.BannerAd;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.core.view.FloatContainer;
import com.obvavo.user.UserCenter;
import com.obvavo.user.UserCenterListener;
import com.obvavo.user.UserCenterManager;
import com.obvavo.xiaomiAdapter.ad.MiAdLoader;
import com.tencent.mmkv.MMKV;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Objects;

import nfix.FixFrameLayout;

import ads.tasks.Ad;
import ads.tasks.AdController;
import ads.tasks.AdImageTransformation;
import ads.tasks.SelfRenderAdWrapper;
import ads.tasks.ObvavoAdsHolder;
import ads.info.AdLayoutState;
import ads.info.AdLayoutStateB;
import ads.banner.BannerAdImpl2;
import ads.banner.NativeAdController;
import ads.banner.NativeTemplateAd;
import ads.banner.InterstitialTemplateAd;
import ads.banner.ViewFunctions;
import ads.listener.AdListener;
import ads.listener.DisplayAdListener;
import ads.listener.ExtendedAdListener;
import errors.AdErrorCode;
import cache.AdCacheState;
import app.ads.AdConfUtil;
import app.ads.loader.AdStateStore;
import app.ads.loader.AdTypeSwitchMap;
import app.ads.loader.AdContainerHelper;
import app.ads.loader.BaseAdListener;
import app.ads.loader.BaseBannerListener;
import app.ads.loader.ReportingAdListener;
import app.ads.feed.FeedAdController;
import app.ads.feed.FeedAdSession;
import app.ads.feed.FeedBannerImageLoader;
import app.ads.feed.FeedLoadListener;
import app.ads.feed.FeedTouchClickListener;
import apk.channel.ApkUtils;
import banner.BannerCallbackConsumer;
import banner.MiBannerListener;
import interstitial.InterstitialAdController;
import interstitial.InterstitialAdListener;
import function.ResultConsumer;
import function.ValueConsumer;
import function.ValueFunction;
import callback.ResultCallback;
import app.ads.loader.ChannelQueue;
import tasks.Task;
import util.ValueHolder;

// One callback object for many call sites; kind selects which callback body runs.
public final class AdTask implements ResultConsumer, ValueFunction, ValueConsumer, Task, UserCenter.SkipListener {

    /**
     * Chooses the branch inside whichever interface method is called. A kind that no case matches
     * falls into that method's default branch, so each kind has to be handed to the matching
     * interface. Kind 7, for example, is only meaningful in onPrepared, where it reaches the
     * default branch.
     */
    public final int kind;
    /**
     * Owner object captured at construction; each branch casts it without checking, so a kind
     * paired with the wrong target type fails with ClassCastException when called.
     */
    public final Object target;
    /**
     * Second captured value, such as a container, an error code, a layout-params holder or a name;
     * its type is also fixed by kind.
     */
    public final Object arg;

    /**
     * No validation is done here; a wrong combination of kind, target and arg only shows up later,
     * when the callback runs.
     */
    public AdTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }


    /**
     * Used as a map step that moves a SelfRenderAdContainer into a new parent and returns that
     * same container, so the chain continues with the view itself. Kinds 2 and 6 defer the attach
     * until layout params are ready; the default branch attaches at once.
     */
    @Override
    public final Object apply(Object var1) {
        switch (kind) {
            case 6:
                NativeVideoAdPresenter controller6 = (NativeVideoAdPresenter) target;
                FrameLayout frame = (FrameLayout) arg;
                SelfRenderAdContainer r6 = (SelfRenderAdContainer) var1;

                // A View that still has a parent cannot be added to another ViewGroup (addView
                // throws IllegalStateException), so the container is detached first. A
                // non-ViewGroup parent is left as is.
                ViewParent p13 = r6.getParent();
                if (p13 instanceof ViewGroup) {
                    ((ViewGroup) p13).removeView(r6);
                }

                // The onValue step (kind 7, the onPrepared default) sizes the params once they
                // exist; onDone then hands them to ContainerAttacher mode 1, which attaches r6 to
                // frame.
                ValueHolder h6 = ValueHolder.of(((AdLayoutStateB)controller6.dispatcher).layoutParams);
                h6.onValue(new AdTask(7, controller6, r6));
                h6.onDone(new ContainerAttacher(frame,r6,1));
                return r6;
            case 2:
                NativeAdPresenter controller = (NativeAdPresenter) target;
                FrameLayout parentFl2 = (FrameLayout) arg;
                SelfRenderAdContainer container2 = (SelfRenderAdContainer) var1;

                ViewParent parent21 = container2.getParent();
                if (parent21 instanceof ViewGroup) {
                    ((ViewGroup) parent21).removeView(container2);
                }

                // Same two-step path as kind 6, for the non-video presenter: kind 3 prepares the
                // params, then ContainerAttacher mode 0 attaches container2 to parentFl2.
                ValueHolder holder2 = ValueHolder.of(((AdLayoutState)controller.dispatcher).layoutParams);
                holder2.onValue(new AdTask(3, controller, container2));
                holder2.onDone(new ContainerAttacher(parentFl2,container2,0));
                return container2;
            default:
                // Reached by kind 11, built in accept kind 10, and by any unlisted kind; it adds
                // the view to the FloatContainer straight away with the presenter's stored
                // layoutParams.
                FloatContainerAd presenter2 = (FloatContainerAd) target;
                ViewGroup group23 = (FloatContainer) arg;
                View view23 = (SelfRenderAdContainer) var1;

                ViewParent parent23 = view23.getParent();
                if (parent23 instanceof ViewGroup) {
                    ((ViewGroup) parent23).removeView(view23);
                }
                group23.addView(view23, presenter2.layoutParams);
                return view23;
        }
    }

    /**
     * Turns the container's current layout params into a holder and passes them to the sizing step
     * in accept, which writes the result into the outer valueHolder. Kind 3 chains kind 4; any
     * other kind (kind 7 in practice) chains kind 8.
     */
    @Override
    public void onPrepared(ValueHolder valueHolder) {
        switch (kind) {
            case 3:
                NativeAdPresenter expressController =
                        (NativeAdPresenter) target;
                View expressContainer = (SelfRenderAdContainer) arg;
                // The params pass through ViewFunctions mode 4 first; if that yields null, fresh
                // WRAP_CONTENT params are used instead. The sizing step therefore always receives
                // a FrameLayout.LayoutParams to mutate.
                ValueHolder expressParams = ValueHolder.of(expressContainer.getLayoutParams()).map(new ViewFunctions(4));
                if (expressParams.value == null) {
                    expressParams.value = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
                }
                // Kind 4 mutates the params and stores them as valueHolder.value, so the holder
                // that fired this callback ends up carrying the sized params.
                expressParams.onDone(new AdTask(4, expressController, valueHolder));
                break;
            default:
                // Video variant of the branch above; it ends in kind 8, which uses the same size
                // fractions as kind 4.
                NativeVideoAdPresenter selfRenderController =
                        (NativeVideoAdPresenter) target;
                View selfRenderContainer = (SelfRenderAdContainer) arg;
                ValueHolder selfRenderParams = ValueHolder.of(selfRenderContainer.getLayoutParams()).map(new ViewFunctions(4));
                if (selfRenderParams.value == null) {
                    selfRenderParams.value = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
                }
                selfRenderParams.onDone(new AdTask(8, selfRenderController, valueHolder));
                break;
        }
    }

    /**
     * Kind 15 reports a string result, kind 16 removes a view from its parent, and every other
     * kind shows a loaded banner.
     */
    @Override
    public void run() {
        switch (kind) {
            case 15:
                ((ResultCallback) target).onSuccess((String) arg);
                break;
            case 16:
                ((ViewGroup) (ViewParent) target).removeView((View) arg);
                break;
            default:
                // The loaded MMBannerAd is first stored in the banner's dispatcher and then shown
                // with this listener as its callback. After that, BannerCallbackConsumer mode 3 is
                // queued on the listener's holder.
                MiBannerListener bannerListener = (MiBannerListener) target;
                MMBannerAd bannerAd = (MMBannerAd) arg;
                ((banner.BannerAdImpl2) ((WeakReference) bannerListener.adRef).get()).dispatcher.value = bannerAd;
                bannerAd.show(bannerListener);
                ((ValueHolder) bannerListener.holder).onDone(new BannerCallbackConsumer(bannerListener, 3));
                break;
        }
    }

    @Override
    public void accept(Object var1) {
        switch (kind) {
            case 26:
                FeedLoadListener listener2 = (FeedLoadListener) target;
                MMAdError adError2 = (MMAdError) arg;
                BaseSelfRenderAd origin2 = (BaseSelfRenderAd) var1;
                // The mediation error's code, external code and message are wrapped into an
                // AdErrorCode. The error is then reported with the owning session's ad.
                AdErrorCode wrapped2 = MiAdLoader.buildXiaomiAdapterError(adError2.errorCode, adError2.externalErrorCode, adError2.errorMessage);
                Ad ad2 = listener2.owner.ad;
                origin2.onError(ad2, wrapped2);
                break;
            case 21:
                InterstitialAdListener listener221 = (InterstitialAdListener) target;
                MMAdError adError221 = (MMAdError) arg;
                AdListener origin221 = (ReportingAdListener) var1;
                AdErrorCode wrapped221 = MiAdLoader.buildXiaomiAdapterError(adError221.errorCode, adError221.externalErrorCode, adError221.errorMessage);
                // The interstitial controller is read through a weak reference, so it may already
                // be gone when the error arrives.
                InterstitialAdController controller221 = (InterstitialAdController) ((WeakReference) listener221.controllerRef).get();
                if (controller221 == null) {
                    break;
                }
                // When the weak reference has been cleared, the branch ends before this point and
                // the listener is never told about the error.
                Ad ad221 = controller221.ad;
                origin221.onError(ad221, wrapped221);
                break;
            case 19:
                MiBannerListener listener = (MiBannerListener) target;
                MMAdError adError = (MMAdError) arg;
                BaseBannerListener origin = (BaseBannerListener) var1;
                AdErrorCode wrapped = MiAdLoader.buildXiaomiAdapterError(adError.errorCode, adError.externalErrorCode, adError.errorMessage);
                // Same weak-reference lookup as kind 21: if the banner has been collected, nothing
                // is reported.
                banner.BannerAdImpl2 bannerAd19 = (banner.BannerAdImpl2) ((WeakReference) listener.adRef).get();
                if (bannerAd19 == null) {
                    break;
                }
                origin.onError(bannerAd19.ad, wrapped);
                break;
            case 10:
                FloatContainerAd presenter = (FloatContainerAd) target;
                AdController controller10 = (AdController) arg;
                ViewGroup cont = (FloatContainer) var1;
                // Clearing first means a repeated bind replaces the previous ad view instead of
                // stacking a second one in the container.
                cont.removeAllViews();
                presenter.bindContainer();
                FloatIconHandler iconHandler = new FloatIconHandler(presenter, 11);
                // presenter.bindContainer() runs before the holder is read, and the icon handler
                // (FloatIconHandler mode 11) covers the case where the holder has no value.
                ValueHolder h3 = presenter.containerHolder;
                // The icon handler is registered with onAbsent before the map step. The ad view is
                // built through kind 11 and then bound by AdBinder.
                h3.onAbsent(iconHandler);
                // The map step is kind 11 (the default of apply), which detaches the ad view and
                // adds it to cont. Its result then goes to AdBinder mode 2 together with the
                // controller.
                h3.map(new AdTask(11, presenter, cont)).onDone(new AdBinder(presenter, controller10, cont, 2));
                break;
            case 14:
                SplashAdView splash = (SplashAdView) target;
                ImageView img = (ImageView) arg;
                // The image source may be a URL string, a Bitmap or a Drawable; any other type is
                // ignored and nothing is loaded. The ImageView is passed through a WeakReference,
                // so a pending load does not keep it alive.
                if (var1 instanceof String) {
                    ApkUtils.loadImageWhenReady(splash.activity, (String) var1, new WeakReference(img), true, RequestOptions.bitmapTransform(new AdImageTransformation(splash.activity)));
                } else if (var1 instanceof Bitmap) {
                    ApkUtils.loadImageWhenReady(splash.activity, (Bitmap) var1, new WeakReference(img), true, RequestOptions.bitmapTransform(new AdImageTransformation(splash.activity)));
                } else if (var1 instanceof Drawable) {
                    ApkUtils.loadImageWhenReady(splash.activity, (Drawable) var1, new WeakReference(img), true, RequestOptions.bitmapTransform(new AdImageTransformation(splash.activity)));
                }
                break;
            case 0:
                // Kinds 0, 9, 1, 5, 13 and 12 all forward an error captured at construction to the
                // listener passed in, together with the owner's ad. Only the owner and listener
                // types differ between them.
                BannerAdBase owner0 = (BannerAdBase) target;
                AdErrorCode error0 = (AdErrorCode) arg;
                BaseBannerListener origin0 = (BaseBannerListener) var1;
                origin0.onError(owner0.ad, error0);
                break;
            case 9:
                FloatContainerAd owner19 = (FloatContainerAd) target;
                AdErrorCode error9 = (AdErrorCode) arg;
                ((BaseAdListener) var1) . onError(owner19.ad, error9);
                break;
            case 1:
                NativeAdPresenter owner15 = (NativeAdPresenter) target;
                AdErrorCode error1 = (AdErrorCode) arg;
                ((ExtendedAdListener) var1) . onError(owner15.ad, error1);
                break;
            case 5:
                NativeVideoAdPresenter owner16 = (NativeVideoAdPresenter) target;
                AdErrorCode error5 =  (AdErrorCode) arg;
                ((ExtendedAdListener) var1) . onError(owner16.ad, error5);
                break;
            case 13:
                SplashAdBase owner9 = (SplashAdBase) target;
                AdErrorCode error13 = (AdErrorCode) arg;
                ((DisplayAdListener) var1) . onError(owner9.ad, error13);
                break;
            case 12:
                InterstitialAdPresenter owner18 = (InterstitialAdPresenter) target;
                AdErrorCode error12 = (AdErrorCode) arg;
                ((ReportingAdListener) var1) . onError(owner18.ad, error12);
                break;
            case 4:
                NativeAdPresenter owner22 = (NativeAdPresenter) target;
                ValueHolder holder4 = (ValueHolder) arg;
                FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) var1;
                Activity act = owner22.activity;
                // The display's width and height are read in pixels from the activity's window
                // manager, so the result follows the current orientation.
                int screenWidth = act.getWindowManager().getDefaultDisplay().getWidth();
                float screenHeight = act.getWindowManager().getDefaultDisplay().getHeight();
                // Margins and size as fractions of the screen
                params4.topMargin = (int) (screenHeight * 0.0f);
                float widthF = screenWidth;
                // Both margins come out as 0, since each screen size is multiplied by 0.0f.
                params4.leftMargin = (int) (widthF * 0.0f);
                // min(0.0, 1.0) is 0.0 and max(0.5, 0.0) is 0.5, so the width is half the screen:
                // a 1080-pixel-wide display gives 540.
                params4.width = (int) (Math.max(0.5f, Math.min(0.0f, 1.0f)) * widthF);
                // min(0.0, 0.43) is 0.0 and max(0.21, 0.0) is 0.21, so the height is 21% of the
                // screen: 2340 pixels gives 491.4, truncated to 491.
                params4.height = (int) (Math.max(0.21f, Math.min(0.0f, 0.43f)) * screenHeight);
                // The same params object is mutated and then published in the holder, so whoever
                // waits on that holder gets the sized params.
                holder4.value = params4;
                break;
            case 8:
                NativeVideoAdPresenter owner23 = (NativeVideoAdPresenter) target;
                ValueHolder holder8 = (ValueHolder) arg;
                FrameLayout.LayoutParams params8 = (FrameLayout.LayoutParams) var1;
                Activity act1 = owner23.activity;
                int screenWidth1 = act1.getWindowManager().getDefaultDisplay().getWidth();
                float screenHeight1 = act1.getWindowManager().getDefaultDisplay().getHeight();
                // Same sizing as kind 4, with the same worked numbers, applied to the video
                // presenter's params.
                params8.topMargin = (int) (screenHeight1 * 0.0f);
                float widthF1 = screenWidth1;
                params8.leftMargin = (int) (widthF1 * 0.0f);
                params8.width = (int) (Math.max(0.5f, Math.min(0.0f, 1.0f)) * widthF1);
                params8.height = (int) (Math.max(0.21f, Math.min(0.0f, 0.43f)) * screenHeight1);
                holder8.value = params8;
                break;
            case 27:
                FeedAdController controller27 = (FeedAdController) target;
                View r27arg = (View) arg;
                View r27 = (View) var1;
                FeedAdSession session27 = controller27.owner;
                boolean flag27;
                // A misTouch value above -1 selects a queue kept per placement id; a missing or
                // negative value falls back to a queue kept per ad type.
                int misTouch27 = (int) session27.config.opt("misTouch", -1);
                if (misTouch27 > -1) {
                    AdStateStore misStore = AdCacheState.getStore();
                    String id = session27.getPlacementId();

                    MapWrapper cu = session27.config;
                    // The rate is read again, this time with a default of 0, and is capped at 100,
                    // so a configured 150 becomes 100. Values between 0 and 100 pass through
                    // unchanged.
                    Object rate = cu.opt("misTouch", 0);
                    if (((Number) rate).intValue() > 100) {
                        rate = 100;
                    }

                    LinkedHashMap sources = misStore.placementSources;
                    // The source tag stored for this placement; null means no queue has been
                    // recorded for the id yet, and the replacement check is skipped.
                    Integer source = (Integer) sources.get(id);
                    LinkedHashMap queues = misStore.channels;
                    if (source != null) {
                        int comparedVal = ((Number) rate).intValue();
                        Object previousSource = sources.get(id);
                        AdConfUtil.getConfSyncManager().readConfSourceTag();
                        Objects.toString(previousSource);
                        Integer innerTag = (Integer) sources.get(id);
                        // A source tag of 3 replaces the queue once
                        if ((innerTag == null || innerTag != 3) && AdConfUtil.getConfSyncManager().readConfSourceTag() == 3) {
                            queues.put(id, AdStateStore.newQueue(comparedVal));
                            sources.put(id, 3);
                        }
                    }

                    ChannelQueue queue = (ChannelQueue) queues.get(id);
                    // The queue is created on first use at the clamped rate, and the source tag
                    // current at that moment is recorded beside it.
                    if (queue == null) {
                        queue = AdStateStore.newQueue(((Number) rate).intValue());
                        queues.put(id, queue);
                        sources.put(id, AdConfUtil.getConfSyncManager().readConfSourceTag());
                    }

                    // queue.value() yields the next flag; null is treated as true. The result is
                    // also stored in misTouchFlags under the placement id.
                    Boolean value = (Boolean) queue.value();
                    flag27 = value != null ? value : true;
                    misStore.misTouchFlags.put(id, flag27);
                } else {
                    AdStateStore feedStoreMT = AdCacheState.getStore();
                    AdType t = session27.getAdType();
                    int typeIndex = -1;
                    if (t != null) {
                        // The AdTypeSwitchMap table maps the type's ordinal to a case index; a
                        // null type keeps -1 and ends in the default branch, which yields true.
                        typeIndex = AdTypeSwitchMap.$SwitchMap$com$obvavo$ads$AdType[t.ordinal()];
                    }
                    LinkedHashMap queueMap = feedStoreMT.channelsByType;
                    LinkedHashMap tagMap = feedStoreMT.sourceTagsByType;

                    // Several indices share one bucket type (1 and 2 share NATIVE_INTERS_AD, 4 to
                    // 7 share NATIVE_AD, and so on). If a tag exists for the bucket, refresh runs
                    // before the read. The queue is built with newQueueFor on the session's own
                    // type t, so the type that first reaches an empty bucket decides how it is
                    // built.
                    switch (typeIndex) {
                        case 1:
                        case 2: {
                            AdType type6 = AdType.NATIVE_INTERS_AD;
                            Integer tagVal6 = (Integer) tagMap.get(type6);
                            if (tagVal6 != null) {
                                feedStoreMT.refresh(type6);
                            }
                            ChannelQueue queue6 = (ChannelQueue) queueMap.get(type6);
                            if (queue6 == null) {
                                queue6 = AdStateStore.newQueueFor(t);
                                queueMap.put(type6, queue6);
                                tagMap.put(type6, AdConfUtil.getConfSyncManager().readConfSourceTag());
                            }
                            Boolean flag6 = (Boolean) queue6.value();
                            flag27 = flag6 != null ? flag6 : true;
                            break;
                        }
                        case 3: {
                            AdType type2 = AdType.NATIVE_BANNER_AD;
                            Integer tagVal2 = (Integer) tagMap.get(type2);
                            if (tagVal2 != null) {
                                feedStoreMT.refresh(type2);
                            }
                            ChannelQueue queue2 = (ChannelQueue) queueMap.get(type2);
                            if (queue2 == null) {
                                queue2 = AdStateStore.newQueueFor(t);
                                queueMap.put(type2, queue2);
                                tagMap.put(type2, AdConfUtil.getConfSyncManager().readConfSourceTag());
                            }
                            Boolean flag2 = (Boolean) queue2.value();
                            flag27 = flag2 != null ? flag2 : true;
                            break;
                        }
                        case 4:
                        case 5:
                        case 6:
                        case 7: {
                            AdType type3 = AdType.NATIVE_AD;
                            Integer tagVal3 = (Integer) tagMap.get(type3);
                            if (tagVal3 != null) {
                                feedStoreMT.refresh(type3);
                            }
                            ChannelQueue queue3 = (ChannelQueue) queueMap.get(type3);
                            if (queue3 == null) {
                                queue3 = AdStateStore.newQueueFor(t);
                                queueMap.put(type3, queue3);
                                tagMap.put(type3, AdConfUtil.getConfSyncManager().readConfSourceTag());
                            }
                            Boolean flag3 = (Boolean) queue3.value();
                            flag27 = flag3 != null ? flag3 : true;
                            break;
                        }
                        case 8:
                        case 9: {
                            AdType type1 = AdType.NATIVE_ICON_AD;
                            Integer tagVal1 = (Integer) tagMap.get(type1);
                            if (tagVal1 != null) {
                                feedStoreMT.refresh(type1);
                            }
                            ChannelQueue queue1 = (ChannelQueue) queueMap.get(type1);
                            if (queue1 == null) {
                                queue1 = AdStateStore.newQueueFor(t);
                                queueMap.put(type1, queue1);
                                tagMap.put(type1, AdConfUtil.getConfSyncManager().readConfSourceTag());
                            }
                            Boolean flag1 = (Boolean) queue1.value();
                            flag27 = flag1 != null ? flag1 : true;
                            break;
                        }
                        case 10: {
                            AdType type8 = AdType.NATIVE_TEMPLATE_BANNER_AD;
                            Integer tagVal8 = (Integer) tagMap.get(type8);
                            if (tagVal8 != null) {
                                feedStoreMT.refresh(type8);
                            }
                            ChannelQueue queue8 = (ChannelQueue) queueMap.get(type8);
                            if (queue8 == null) {
                                queue8 = AdStateStore.newQueueFor(t);
                                queueMap.put(type8, queue8);
                                tagMap.put(type8, AdConfUtil.getConfSyncManager().readConfSourceTag());
                            }
                            Boolean flag8 = (Boolean) queue8.value();
                            flag27 = flag8 != null ? flag8 : true;
                            break;
                        }
                        case 11: {
                            AdType type9 = AdType.NATIVE_TEMPLATE_INTERS_AD;
                            Integer tagVal9 = (Integer) tagMap.get(type9);
                            if (tagVal9 != null) {
                                feedStoreMT.refresh(type9);
                            }
                            ChannelQueue queue9 = (ChannelQueue) queueMap.get(type9);
                            if (queue9 == null) {
                                queue9 = AdStateStore.newQueueFor(t);
                                queueMap.put(type9, queue9);
                                tagMap.put(type9, AdConfUtil.getConfSyncManager().readConfSourceTag());
                            }
                            Boolean flag9 = (Boolean) queue9.value();
                            flag27 = flag9 != null ? flag9 : true;
                            break;
                        }
                        case 12: {
                            AdType type7 = AdType.NATIVE_TEMPLATE_AD;
                            Integer tagVal7 = (Integer) tagMap.get(type7);
                            if (tagVal7 != null) {
                                feedStoreMT.refresh(type7);
                            }
                            ChannelQueue queue7 = (ChannelQueue) queueMap.get(type7);
                            if (queue7 == null) {
                                queue7 = AdStateStore.newQueueFor(t);
                                queueMap.put(type7, queue7);
                                tagMap.put(type7, AdConfUtil.getConfSyncManager().readConfSourceTag());
                            }
                            Boolean flag7 = (Boolean) queue7.value();
                            flag27 = flag7 != null ? flag7 : true;
                            break;
                        }
                        case 13:
                        case 14: {
                            AdType type4 = AdType.INTERSTITIAL_AD;
                            Integer tagVal4 = (Integer) tagMap.get(type4);
                            if (tagVal4 != null) {
                                feedStoreMT.refresh(type4);
                            }
                            ChannelQueue queue4 = (ChannelQueue) queueMap.get(type4);
                            if (queue4 == null) {
                                queue4 = AdStateStore.newQueueFor(t);
                                queueMap.put(type4, queue4);
                                tagMap.put(type4, AdConfUtil.getConfSyncManager().readConfSourceTag());
                            }
                            Boolean flag4 = (Boolean) queue4.value();
                            flag27 = flag4 != null ? flag4 : true;
                            break;
                        }
                        case 15: {
                            AdType type = AdType.BANNER_AD;
                            Integer tagVal = (Integer) tagMap.get(type);
                            if (tagVal != null) {
                                feedStoreMT.refresh(type);
                            }
                            ChannelQueue queue = (ChannelQueue) queueMap.get(type);
                            if (queue == null) {
                                queue = AdStateStore.newQueueFor(t);
                                queueMap.put(type, queue);
                                tagMap.put(type, AdConfUtil.getConfSyncManager().readConfSourceTag());
                            }
                            Boolean flag = (Boolean) queue.value();
                            flag27 = flag != null ? flag : true;
                            break;
                        }
                        case 16: {
                            AdType type5 = AdType.REWARD_VIDEO_AD;
                            Integer tagVal5 = (Integer) tagMap.get(type5);
                            if (tagVal5 != null) {
                                feedStoreMT.refresh(type5);
                            }
                            ChannelQueue queue5 = (ChannelQueue) queueMap.get(type5);
                            if (queue5 == null) {
                                queue5 = AdStateStore.newQueueFor(t);
                                queueMap.put(type5, queue5);
                                tagMap.put(type5, AdConfUtil.getConfSyncManager().readConfSourceTag());
                            }
                            Boolean flag5 = (Boolean) queue5.value();
                            flag27 = flag5 != null ? flag5 : true;
                            break;
                        }
                        default:
                            // Indices outside 1 to 16, including -1 for a null type, yield true
                            // without touching any queue.
                            flag27 = true;
                            break;
                    }

                    if (t != null) {
                        // The flag is stored under the session's own type t, not the bucket type,
                        // so types that share a bucket still have separate entries here.
                        boolean tmpFlag = flag27;
                        feedStoreMT.typeFlags.put(t, tmpFlag);
                    }
                }

                ((SelfRenderAdWrapper) session27.ad).hasMisTouch = !flag27;

                // A false flag hides r27arg when it exists and makes r27 unclickable; true shows
                // r27arg and gives r27 a FeedTouchClickListener in mode 1. The ad wrapper's
                // hasMisTouch holds the inverse of this flag.
                if (!flag27) {
                    if (r27arg != null) {
                        r27arg.setVisibility(View.GONE);
                    }
                    r27.setClickable(false);
                } else {
                    if (r27arg != null) {
                        r27arg.setVisibility(View.VISIBLE);
                    }
                    r27.setOnClickListener(new FeedTouchClickListener(controller27, 1));
                }
                break;
            case 24:
                NativeTemplateAd txd = (NativeTemplateAd) target;
                FrameLayout fl = (FrameLayout) arg;
                MMTemplateAd mmTemplateAd = (MMTemplateAd) var1;
                // Binding of the loaded template ad into fl is queued on the container holder
                // through AdBinder mode 6. The loading flag is cleared right after the bind is
                // queued.
                AdBinder ada = new AdBinder(txd, fl, mmTemplateAd, 6);
                txd.containerHolder.onDone(ada);
                txd.loading.set(false);
                break;
            case 25:
                InterstitialTemplateAd c6 = (InterstitialTemplateAd) target;
                MMTemplateAd mmTemplateAd6 = (MMTemplateAd) arg;
                FrameLayout r26 = (FrameLayout) var1;

                // The frame is made visible and full-size, then attached to the container returned
                // by AdContainerHelper for this activity. Only after that does showAd run, with c6
                // as the callback.
                r26.setVisibility(View.VISIBLE);
                r26.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                AdContainerHelper.getAdContainer(c6.activity, 3).addView(r26);
                r26.setClickable(true);
                mmTemplateAd6.showAd(c6);
                break;
            case 23:
                NativeAdController controller5 = (NativeAdController) target;
                ValueHolder h5 = (ValueHolder) arg;
                FrameLayout.LayoutParams lp5 = (FrameLayout.LayoutParams) var1;

                Activity a5 = controller5.activity;
                // Same sizing as kinds 4 and 8: zero margins, half the screen width and 21% of the
                // screen height.
                int screenWidth23 = a5.getWindowManager().getDefaultDisplay().getWidth();
                float screenHeight5 = a5.getWindowManager().getDefaultDisplay().getHeight();

                lp5.topMargin = (int) (screenHeight5 * 0.0f);
                float widthF23 = screenWidth23;
                lp5.leftMargin = (int) (widthF23 * 0.0f);
                lp5.width = (int) (Math.max(0.5f, Math.min(0.0f, 1.0f)) * widthF23);
                lp5.height = (int) (Math.max(0.21f, Math.min(0.0f, 0.43f)) * screenHeight5);

                h5.value = lp5;
                break;
            case 22:
                BannerAdImpl2 owner2 = (BannerAdImpl2) target;
                MMTemplateAd bannerTemplateAd = (MMTemplateAd) arg;
                FrameLayout r2 = (FrameLayout) var1;
                Activity act2 = owner2.activity;

                // The banner fills the width in portrait; in landscape it takes 40% of the screen
                // width, so 2340 pixels gives 936.
                int screenWidth2 = act2.getWindowManager().getDefaultDisplay().getWidth();
                FrameLayout.LayoutParams tempLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                if (act2.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    tempLayout.width = (int) (screenWidth2 * 0.4f);
                }

                final boolean flagBannerLocation = ObvavoAdsHolder.getInstance().getBannerLocation();
                // The banner location setting picks top or bottom placement, always horizontally
                // centred.
                tempLayout.gravity = flagBannerLocation ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                r2.setVisibility(View.VISIBLE);

                FrameLayout tab = new FrameLayout(act2);
                // The frame is nested inside tab, tab inside a FixFrameLayout that carries the
                // width and gravity, and that layer is placed full-size in the BannerAd view. The
                // banner view and the activity's banner container are also set to MATCH_PARENT,
                // and only then is showAd called with owner2 as the callback.
                tab.addView(r2, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

                ViewGroup fixLayout = new FixFrameLayout(act2);
                fixLayout.addView(tab, tempLayout);
                BannerAd board = (BannerAd) owner2.ad;
                board.addView(fixLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                board.setLayoutParams(lp2);

                ViewGroup.LayoutParams lp21 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                AdContainerHelper.getBannerContainer(act2).setLayoutParams(lp21);
                bannerTemplateAd.showAd(owner2);
                break;
            case 17:
                Context ctx0 = (Context) target;
                String name0 = (String) arg;
                MMKV transferMmkv = (MMKV) var1;
                // The named SharedPreferences are copied into MMKV and then cleared with a
                // synchronous commit. The order matters: clearing first would lose the data, and
                // once cleared, a later run imports nothing.
                SharedPreferences sp = ctx0.getSharedPreferences(name0, Context.MODE_PRIVATE);

                transferMmkv.importFromSharedPreferences(sp);
                sp.edit().clear().commit();
                break;
            default:
                // Any kind not listed above lands here: it loads the image's URL into the view
                // through the feed owner's loadIfNeeded.
                FeedBannerImageLoader bannerLoader = (FeedBannerImageLoader) target;
                ImageView view28 = (ImageView) arg;
                MMAdImage image28 = (MMAdImage) var1;
                bannerLoader.adHolder.owner.loadIfNeeded(view28, image28.getUrl());
                break;
        }
    }

    @Override
    public void onSkip() {
        // Passes the captured listener and activity on unchanged; this does not depend on kind.
        UserCenterManager.k((UserCenterListener) target, (Activity) arg);
    }
}
