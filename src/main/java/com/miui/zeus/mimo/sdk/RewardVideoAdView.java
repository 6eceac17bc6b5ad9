/*
 * Hosts a full-screen rewarded ad in a FrameLayout. setAdInfo picks a main-page template and an
 * end-page template from the ad data, binds their cards, buttons and info views, and routes every
 * tap through handleViewClick or handleVideoAreaClick into a CommonActionHandler that reports
 * CLICK events. Progress comes from the video view's callbacks or from a picture countdown, and
 * both feed updateProgress, which drives the skip button, the countdown text and the reward
 * threshold. When playback finishes, is skipped or a click succeeds, showEndPage swaps in the end
 * page. closeAd tears down and finishes the host Activity. setAdInfo must run before resume, skip
 * or event reporting.
 */
package com.miui.zeus.mimo.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obvavo.ads.R;
import com.miui.zeus.mimo.sdk.action.CommonActionHandler;
import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplateEType;
import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplatePType;
import com.miui.zeus.mimo.sdk.ad.reward.recycler.RewardTemplateRecyclerAdapter;
import com.miui.zeus.mimo.sdk.ad.reward.recycler.RewardTemplateRecyclerItemView;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardShakeView;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplateHorizontalImgP1View;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplateImgP1View;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplatePSkipCountDownView;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardVideoTipsNewView;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardVideoTipsView;
import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.click.ClickEventType;
import com.miui.zeus.mimo.sdk.common.ClickMeasureHelper;
import com.miui.zeus.mimo.sdk.download.AutoDownloadController;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.track.AdEvent;
import com.miui.zeus.mimo.sdk.utils.BitmapUtil;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateVideoTipsView;
import com.miui.zeus.mimo.sdk.view.card.CardConfig;
import com.miui.zeus.mimo.sdk.view.card.CardItemTouchHelperCallback;
import com.miui.zeus.mimo.sdk.view.card.CardLayoutManager;
import com.miui.zeus.mimo.sdk.view.card.OnSwipeListener;
import com.miui.zeus.xiaomivideo.ZeusPlayer;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import mimo_1011.crypto.XorCodec;

/**
 * Acts as three roles at once: the host that callers configure (setAdInfo, pause, resume,
 * destroy), a listener for play-finished events keyed by ad id, and the listener for the video
 * view's lifecycle callbacks. All of these share the flags below, so each callback must keep them
 * consistent.
 */
public class RewardVideoAdView extends FrameLayout implements RewardHost, EventListener, BaseVideoAdView.VideoAdListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "";

    /**
     * Root of the main-page template. buildClickInfo uses it as the measured root view for clicks
     * made before the end page appears.
     */
    private EventRecordRelativeLayout rootView;
    /**
     * Starts from isVerticalAd in setAdInfo and is later replaced by onConfigurationChanged.
     * Dialog width, card margins and the screenshot adapter mode are all read from it.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    private BaseAdInfo adInfo;
    private String adId;
    private RewardTemplatePType templateType;
    /**
     * Main-page template holder, created in setAdInfo. resume, reportEvent and
     * handleVideoAreaClick dereference it without a null check, so setAdInfo must come first.
     */
    private EndPageHolder templateView;
    /**
     * Install-guide popup, chosen by the ad's guide type (or null). It is shown after 2 s and
     * dismissed after 6 s, or earlier by a tap or the end page. The field is nulled after each
     * dismiss so the delayed tasks find nothing left to act on.
     */
    private GuideCallbacks installGuideToast;
    /**
     * Created lazily by showDownloadGuide and then retargeted and restarted, so at most one guide
     * animation runs at a time.
     */
    private OvershootAnimator overshootAnimator;
    private CommonActionHandler<BaseAdInfo> actionHandler;
    private RewardVideoViewListener interactionListener;
    private BaseMimoDownloadListener downloadListener;
    private ViewGroup mainPageView;
    private ViewGroup topCardLayout;
    /**
     * End-page holder created together with endPageView in setAdInfo. Its views are bound by
     * setupEndPageViews but stay hidden until showEndPage.
     */
    private AdViewHolder endTemplateView;
    private ViewGroup endPageView;
    private RewardTemplateEType endTemplateType;
    /**
     * Set to null once the video is released (end, skip, close, destroy). Every later use is
     * null-checked, so late callbacks become no-ops.
     */
    private TemplateVideoView2 videoView;
    private View volumeBtnView;
    private RewardShakeView shakeView;
    private ProgressBar videoProgressView;
    private RewardTemplatePSkipCountDownView skipCountDownView;
    private RewardTemplatePagerView templateImageView;
    private RewardTemplateRecyclerItemView recyclerItemView;
    private AutoDownloadController autoDownloadController;
    /**
     * Holds only the most recent swipe-hint animation. Each hint run replaces it, and destroy
     * cancels whichever one is current.
     */
    private ValueAnimator swipeAnimator;
    private RewardViewCreateListener viewCreateListener;
    /**
     * Non-null only while a picture-mode countdown exists. stopPictureCountDown nulls it, so
     * startPictureCountDown builds a fresh timer next time.
     */
    private CountDownHelper pictureCountDownTimer;
    private Dialog rewardDialog;
    private Dialog tipsDialog;
    /**
     * Marks that the reward condition has been met (30 s watched, playback ended, or click
     * success). It is separate from rewardGranted, which records that onReward was actually
     * delivered.
     */
    private boolean rewardReached;
    /**
     * One-shot guards for listener callbacks: picAdEnded, videoCompleted and videoSkipped each let
     * their notify method fire once per view.
     */
    private boolean picAdEnded;
    private boolean videoCompleted;
    private boolean videoSkipped;
    /**
     * Set the first time notifyReward runs. It keeps onReward to a single delivery although
     * finishVideo, skip, click success and the 30 s threshold all call notifyReward.
     */
    private boolean rewardGranted;
    private boolean muted;
    private boolean videoEnded;
    private boolean endPageShown;
    /**
     * 0 before playback starts, 1 after onVideoStart, 2 after onPicMode. handleSkip picks which
     * completion callback to send from this value.
     */
    private int playMode;
    /**
     * Last position and length passed to updateProgress, in milliseconds. They decide skip-button
     * availability and are sent with SKIP events.
     */
    private long progressMillis;
    private long durationMillis;
    /**
     * Auto-dismiss runnable for the tips dialog. It is kept so destroy can remove it from the main
     * handler before it fires.
     */
    private Runnable dismissTask;
    /**
     * Copied from the ad in setAdInfo. The top card stays hidden unless this is true and playback
     * has passed one second.
     */
    private boolean hasTopCard;
    /**
     * Drives the repeating swipe hint on the end-page screenshot cards. cancelAutoSwipe stops it
     * whenever the user starts a real swipe or the view is destroyed.
     */
    private final RepeatingTaskScheduler repeatingTaskScheduler = new RepeatingTaskScheduler();
    /**
     * True only after onPicEnd, and cleared by onVideoStart, onPicMode and finishVideo. handleSkip
     * reads it in picture mode to decide whether to send onPicAdEnd.
     */
    private boolean picEnded;
    /**
     * Turned on in setAdInfo only when the ad wants shake and the shake area is not
     * click-disabled. The first handled click clears it, so pause and resume stop restarting the
     * sensor after that.
     */
    private boolean shakeEnabled = false; // 摇一摇标识


    /*
     * 下载引导，6秒后自动隐藏
     * */
    private Runnable dismissGuideTask = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1144, new Class[0], Void.TYPE).isSupported;
            // Runs 6 s after setAdInfo. Nulling the field after dismiss means destroy and the 2 s
            // show task have nothing left to act on.
            if (installGuideToast != null) {
                installGuideToast.dismiss();
                installGuideToast = null;
            }
        }
    };

    /*
     * 安装引导，两秒后显示
     * */
    private Runnable showEndPageTask = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1145, new Class[0], Void.TYPE).isSupported;
            // Runs 2 s after setAdInfo. It needs an Activity context and a guide that has not
            // already been dismissed by a tap or the end page.
            if (getContext() instanceof Activity && installGuideToast != null) {
                installGuideToast.show((Activity) getContext(), adInfo,
                        templateView, null);
            }
        }
    };

    /*
     * 3秒后显示提示
     * */
    private Runnable showHintTask = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1146, new Class[0], Void.TYPE).isSupported;
            // Posted 3 s after setup, and only for templates with a video view. updateProgress
            // cancels it on the first progress tick, so the toast appears only if playback has not
            // reported progress by then.
            if (getContext() != null) {
                ToastUtils.showWithDuration(XorCodec.decodeXor(new byte[]{}, ""), 3000);
            }
        }
    };

    public RewardVideoAdView(@NonNull Context context) {
        this(context, null);
    }

    public RewardVideoAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardVideoAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Text for the brand views. It falls back through app name, title, summary and brand, taking
     * the first non-empty one. For example, an ad with no app name but title "Foo" yields "Foo".
     * The empty result, also returned before adInfo is set, makes callers hide the view.
     */
    private String getBrandText() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1072, new Class[0], String.class).isSupported;
        if (adInfo == null) {
            return "";
        }
        if (StringHelper.isNotEmpty(adInfo.getAppName())) {
            return adInfo.getAppName();
        } else if (StringHelper.isNotEmpty(adInfo.getTitle())) {
            return adInfo.getTitle();
        } else if (StringHelper.isNotEmpty(adInfo.getSummary())) {
            return adInfo.getSummary();
        } else if (StringHelper.isNotEmpty(adInfo.getBrand())) {
            return adInfo.getBrand();
        }
        return "";
    }

    /**
     * Same fallback idea as getBrandText but without the app name. The empty result makes summary
     * views GONE.
     */
    private String getSummaryText() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1073, new Class[0], String.class).isSupported;
        if (adInfo == null) {
            return "";
        }
        if (StringHelper.isNotEmpty(adInfo.getSummary())) {
            // 优先使用summary
            return adInfo.getSummary();
        } else if (StringHelper.isNotEmpty(adInfo.getTitle())) {
            // 其次使用title
            return adInfo.getTitle();
        } else if (StringHelper.isNotEmpty(adInfo.getBrand())) {
            // 最后使用brand
            return adInfo.getBrand();
        }
        return "";
    }

    /**
     * Builds a new listener on each call. Every wrapped view goes through handleViewClick, so the
     * click area is read from the tapped view itself rather than fixed here.
     */
    private View.OnClickListener getClickAreaListener() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1078, new Class[0], View.OnClickListener.class).isSupported;
        return new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                boolean isSupported = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1151, new Class[]{View.class}, Void.TYPE).isSupported;
                handleViewClick(view);
            }
        };
    }

    /**
     * Sizes a dialog to the screen with a 20 dp gap on each side. For example, a portrait screen
     * 1080 px wide at density 3 gives 1080 − 2 × 60 = 960 px. Height wraps its content. It returns
     * quietly if the window or its attributes are missing.
     */
    private void setDialogAttributes(@NonNull Dialog dialog) {
        boolean isSupported = PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 1083, new Class[]{Dialog.class}, Void.TYPE).isSupported;
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        if (params == null) {
            return;
        }

        // In landscape the width is computed from the screen height instead of the width.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = AndroidUtils.getScreenHeight(getContext()) - AndroidUtils.dp2px(getContext(), 20.0f) * 2;
        } else {
            params.width = AndroidUtils.getScreenWidth(getContext()) - AndroidUtils.dp2px(getContext(), 20.0f) * 2;
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * Releases everything setAdInfo and later steps acquired: the action handler, swipe hint, both
     * dialogs, video, countdown, auto-download controller, guide animation and popup, the
     * screenshot pager, and every runnable posted to the main handler. Removing those runnables
     * keeps delayed tasks from touching a torn-down view. It does not finish the Activity; closeAd
     * does that.
     */
    @Override
    public void destroy() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1112, new Class[0], Void.TYPE).isSupported;
        MimoLogger.debug(TAG, XorCodec.decodeXor(new byte[]{}, ""));
        if (actionHandler != null) {
            actionHandler.destroy();
        }

        cancelAutoSwipe();
        if (rewardDialog != null) {
            rewardDialog.dismiss();
            rewardDialog = null;
        }
        if (tipsDialog != null) {
            tipsDialog.dismiss();
            tipsDialog = null;
        }
        if (videoView != null) {
            videoView.releaseVideo();
            videoView = null;
        }
        if (pictureCountDownTimer != null) {
            stopPictureCountDown();
        }
        if (autoDownloadController != null) {
            autoDownloadController.destroy();
            autoDownloadController = null;
        }
        if (overshootAnimator != null) {
            overshootAnimator.stop();
            overshootAnimator = null;
        }
        if (installGuideToast != null) {
            installGuideToast.dismiss();
        }
        // cancel comes before the listeners are removed. A cancelled ValueAnimator still calls
        // onAnimationEnd, so an in-flight hint sends its ACTION_UP and recycles its MotionEvent.
        if (swipeAnimator != null) {
            swipeAnimator.cancel();
            swipeAnimator.removeAllListeners();
            swipeAnimator.removeAllUpdateListeners();
        }
        if (templateImageView != null) {
            templateImageView.destroy();
        }
        if (dismissTask != null) {
            AppContext.getMainHandler().removeCallbacks(dismissTask);
        }
        if (showEndPageTask != null) {
            AppContext.getMainHandler().removeCallbacks(showEndPageTask);
        }
        if (dismissGuideTask != null) {
            AppContext.getMainHandler().removeCallbacks(dismissGuideTask);
        }
        cancelShowHint();
    }

    /**
     * While the main page shows, Back only shows a toast and returns false, so the ad cannot be
     * left mid-play this way. Once the end page is visible, Back reports a CLOSE event and closes
     * the ad.
     */
    @Override
    public boolean onBackPressed() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1090, new Class[0], Boolean.TYPE).isSupported;
        MimoLogger.debug(TAG, XorCodec.decodeXor(new byte[]{}, ""));
        if (isMainPageVisible()) {
            ToastUtils.show(getResources().getString(R.string.mimo_reward_video_press_back_msg));
            return false;
        } else {
            // The CLOSE parameter differs depending on whether the end page is showing. No click
            // info is attached because no view was tapped.
            reportEvent(AdEvent.CLOSE, ParamBuilder.of(endPageShown ?
                    XorCodec.decodeXor(new byte[]{}, "")
                    : XorCodec.decodeXor(new byte[]{}, ""), (AdTimeoutTask) null));
            closeAd();
            return true;
        }
    }

    /**
     * Passes the new orientation to the main template, the video view and the end template, then
     * stores it. Dialogs and screenshot cards created later are sized for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        boolean isSupported = PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 1086, new Class[]{Configuration.class}, Void.TYPE).isSupported;
        super.onConfigurationChanged(newConfig);
        if (templateView != null) {
            templateView.setScreenOrientation(newConfig.orientation);
        }
        if (videoView != null) {
            videoView.setOrientation(newConfig.orientation);
        }
        if (endTemplateView != null) {
            endTemplateView.setScreenOrientation(newConfig.orientation);
        }
        orientation = newConfig.orientation;
    }

    @Override
    public void onCreateViewSuccess(ZeusPlayer player) {

    }

    /**
     * Picture mode has run to its end. It marks reward reached and picture ended, delivers
     * onPicAdEnd before onReward, releases any video view and shows the end page.
     */
    @Override
    public void onPicEnd() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1106, new Class[0], Void.TYPE).isSupported;
        MimoLogger.debug(TAG, XorCodec.decodeXor(new byte[]{}, ""));
        rewardReached = true;
        videoEnded = false;
        picEnded = true;
        notifyPicAdEnd();
        notifyReward();
        if (videoView != null) {
            videoView.releaseVideo();
            videoView = null;
        }
        showEndPage();
    }

    /**
     * Switches to picture mode (playMode 2) and resets the per-run flags. The volume button is
     * hidden because nothing plays sound. The listener hears onAdPresent, but not onVideoStart.
     */
    @Override
    public void onPicMode() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1109, new Class[0], Void.TYPE).isSupported;
        MimoLogger.debug(TAG, XorCodec.decodeXor(new byte[]{}, ""));
        playMode = 2;
        rewardReached = false;
        videoEnded = false;
        picEnded = false;
        if (volumeBtnView != null) {
            volumeBtnView.setVisibility(GONE);
        }
        if (interactionListener != null) {
            interactionListener.onAdPresent();
        }
    }

    /**
     * Ending video playback takes the same path as the picture countdown finishing.
     */
    @Override
    public void onVideoEnd() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1098, new Class[0], Void.TYPE).isSupported;
        finishVideo();
    }

    /**
     * On a playback error the ad closes straight away. No reward or completion callback is sent.
     */
    @Override
    public void onVideoError() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1107, new Class[0], Void.TYPE).isSupported;
        MimoLogger.error(TAG, XorCodec.decodeXor(new byte[]{}, ""));
        closeAd();
    }

    @Override
    public void onVideoPause() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1110, new Class[0], Void.TYPE).isSupported;
        MimoLogger.debug(TAG, XorCodec.decodeXor(new byte[]{}, ""));
        if (interactionListener != null) {
            interactionListener.onVideoPause();
        }
    }

    /**
     * Updates reward and skip state, then sets the progress bar as a percentage. For example,
     * 15000 of 60000 ms gives 25. A zero duration would make this integer division throw.
     */
    @Override
    public void onVideoProgressUpdate(int current, int duration) {
        boolean isSupported = PatchProxy.proxy(new Object[]{new Integer(current), new Integer(duration)}, this,
                changeQuickRedirect, false, 1096, new Class[]{int.class, int.class}, Void.TYPE).isSupported;
        updateProgress(current, duration);
        if (videoProgressView != null) {
            videoProgressView.setProgress(current * 100 / duration);
        }
    }

    @Override
    public void onVideoResume() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1111, new Class[0], Void.TYPE).isSupported;
        MimoLogger.debug(TAG, XorCodec.decodeXor(new byte[]{}, ""));
    }

    /**
     * Video mode (playMode 1). It resets the per-run flags and tells the listener the ad is
     * presented and the video has started.
     */
    @Override
    public void onVideoStart() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1105, new Class[0], Void.TYPE).isSupported;
        MimoLogger.debug(TAG, XorCodec.decodeXor(new byte[]{}, ""));
        playMode = 1;
        rewardReached = false;
        videoEnded = false;
        picEnded = false;
        if (interactionListener != null) {
            interactionListener.onAdPresent();
            interactionListener.onVideoStart();
        }
    }

    /**
     * The video view reports a mute change. Routing it through setMute keeps the stored muted flag
     * in sync.
     */
    @Override
    public void onVolumeChanged(boolean mute) {
        boolean isSupported = PatchProxy.proxy(new Object[]{new Byte(mute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1108, new Class[]{boolean.class}, Void.TYPE).isSupported;
        MimoLogger.debug(TAG, XorCodec.decodeXor(new byte[]{}, "") + mute);
        setMute(mute);
    }

    /**
     * Pauses the video, the action handler, the picture countdown and, if still enabled, the shake
     * sensor.
     */
    @Override
    public void pause() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1088, new Class[0], Void.TYPE).isSupported;
        MimoLogger.debug(TAG, XorCodec.decodeXor(new byte[]{}, ""));
        if (videoView != null) videoView.pauseVideo();
        if (actionHandler != null) actionHandler.onPause();

        if (pictureCountDownTimer != null) {
            pictureCountDownTimer.pause();
        }

        if (shakeView != null && shakeEnabled) {
            shakeView.stop();
        }

    }

    /**
     * Resumes playback and the countdown only when neither the exit dialog nor the video tips mask
     * is up. Their own dismiss listeners resume play when they close. templateView must already
     * exist because it is read without a check.
     */
    @Override
    public void resume() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1087, new Class[0], Void.TYPE).isSupported;
        boolean isExitDialogShowing = false;
        boolean isMaskVisible = false;
        if (rewardDialog != null && rewardDialog.isShowing()) {
            isExitDialogShowing = true;
        }
        View tipView = templateView.getVideoTipsView();
        if (tipView != null && tipView.getVisibility() == View.VISIBLE) {
            isMaskVisible = true;
        }
        if (videoView != null) {
            if (!isExitDialogShowing && !isMaskVisible) {
                videoView.resumeVideo();
            }
        }

        if (pictureCountDownTimer != null) {
            if (!isExitDialogShowing && !isMaskVisible) {
                pictureCountDownTimer.resume();
            }
        }

        if (actionHandler != null) actionHandler.onResume();
        // The shake sensor restarts only while shake is still enabled. It is turned off after the
        // first handled click.
        if (shakeView != null && adInfo != null && shakeEnabled) {
            shakeView.start();
        }

    }

    /**
     * Builds the whole ad UI from adInfo. adInfo must be non-null, and the download listener
     * should already be set because it is handed to the action handler here. cacheKey becomes
     * adId, which selects the cached background image and filters onPlayFinished events.
     */
    @Override
    public void setAdInfo(BaseAdInfo adInfo, String cacheKey) {
        boolean isSupported = PatchProxy.proxy(new Object[]{adInfo,
                cacheKey}, this, changeQuickRedirect, false, 1070, new Class[]{BaseAdInfo.class,
                String.class}, Void.TYPE).isSupported;
        this.adInfo = adInfo;
        this.adId = cacheKey;

        // Vertical ads start in portrait, all others in landscape. applyOrientation pushes this to
        // the templates at the end of setup.
        if (adInfo.isVerticalAd()) {
            orientation = Configuration.ORIENTATION_PORTRAIT;
        } else {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        }

        // The template type chosen from the ad decides which main-page views exist. Every getter
        // below may return null for a template that lacks that view, hence the checks.
        templateType = RewardTemplatePType.typeOf(this.adInfo);
        templateView = templateType.newTemplateView(this);
        rootView = templateView.getRootView();
        // The main template's root becomes this view's only child added here. Its event info is
        // reused by reportEvent.
        addView(rootView);

        // 添加监听
        WeakCallbackRegistry.getInstance().addListener(this);
        // The controller is registered now and torn down in destroy. It is consulted only for
        // auto-download taps in the video tips view.
        autoDownloadController = new AutoDownloadController(getContext());
        autoDownloadController.register();

        // 初始化点击
        actionHandler = new CommonActionHandler<BaseAdInfo>(getContext());
        // Passes whatever listener was set before setAdInfo. A later setDownloadListener only
        // stores the field.
        actionHandler.setDownloadListener(downloadListener);
        actionHandler.setActionStateListener(new CommonActionHandler.ActionStateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailed() {
                boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1142, new Class[0], Void.TYPE).isSupported;
                if (!endPageShown) {
                    showTipsDialog(false);
                }
            }

            @Override
            public void onSuccess() {
                // A successful action while still on the main page counts as finishing: it marks
                // reward reached for this ad id, grants the reward, then shows the tips dialog
                // that moves to the end page after 2 s.
                boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1141, new Class[0], Void.TYPE).isSupported;
                if (!endPageShown) {
                    onPlayFinished(adId);
                    notifyReward();
                    showTipsDialog(true);
                }
            }
        });

        // The end page is built now but hidden. showEndPage reveals it and fills its screenshot
        // cards. Clearing the container first keeps a single end template inside it.
        endPageView = templateView.getEndPageView();
        endTemplateType = templateType.getRewardTemplateEType(this.adInfo);
        endTemplateView = endTemplateType.newTemplateView(endPageView);
        endPageView.removeAllViews();
        endPageView.addView(endTemplateView.getRootView());
        endPageView.setVisibility(View.GONE);
        endPageView.setOnClickListener(getClickAreaListener());

        mainPageView = templateView.getMainPageView();
        if (mainPageView != null) {
            mainPageView.setVisibility(View.VISIBLE);
        }

        // The top card starts hidden whatever the ad says. updateProgress slides it in after one
        // second of play when hasTopCard is true.
        topCardLayout = templateView.getTCardLayout();
        if (topCardLayout != null) {
            hasTopCard = this.adInfo.isShowTopCard();
            topCardLayout.setVisibility(View.GONE);
            topCardLayout.setOnClickListener(getClickAreaListener());
        }

        ImageView tcLogoView = templateView.getTCardAppIconView();
        if (tcLogoView != null) {
            loadIcon(tcLogoView);
            tcLogoView.setOnClickListener(getClickAreaListener());
        }

        // The brand text also goes into the view's tag, next to its visible text.
        TextView tcBrandView = templateView.getTCardBrandView();
        if (tcBrandView != null) {
            tcBrandView.setVisibility(TextUtils.isEmpty(getBrandText()) ? GONE : VISIBLE);
            tcBrandView.setTag(getBrandText());
            tcBrandView.setText(getBrandText());
            tcBrandView.setOnClickListener(getClickAreaListener());
        }

        TextView tcSummaryView = templateView.getTCardSummaryView();
        if (tcSummaryView != null) {
            tcSummaryView.setVisibility(TextUtils.isEmpty(getSummaryText()) ? GONE : VISIBLE);
            tcSummaryView.setText(getSummaryText());
            tcSummaryView.setOnClickListener(getClickAreaListener());
        }

        DownloadBtnView tcDownloadView = templateView.getTCardDownloadView();
        if (tcDownloadView != null) {
            tcDownloadView.bindAdInfo(this.adInfo, true, true);
            tcDownloadView.setOnClickListener(getClickAreaListener());
        }

        // The bottom card is visible from the start, unlike the top card.
        View brLayoutView = templateView.getBRCardLayout();
        if (brLayoutView != null) {
            brLayoutView.setVisibility(View.VISIBLE);
            brLayoutView.setOnClickListener(getClickAreaListener());
        }

        DownloadBtnView brDownloadView = templateView.getBRCardDownloadView();
        if (brDownloadView != null) {
            brDownloadView.bindAdInfo(this.adInfo, false, true);
            brDownloadView.setOnClickListener(getClickAreaListener());
            // The bottom download button dismisses the install guide before handling the click, so
            // the guide closes as soon as the user acts on the button.
            brDownloadView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    boolean isSupported = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1153, new Class[]{View.class}, Void.TYPE).isSupported;
                    if (installGuideToast != null) {
                        installGuideToast.dismiss();
                        installGuideToast = null;
                    }
                    handleViewClick(v);
                }
            });
        }

        // 下载引导动画
        if (tcDownloadView != null && brDownloadView != null) {
            // When both download buttons exist, the guide animation runs only if both allow it;
            // otherwise any running guide animation is stopped.
            if (tcDownloadView.canShowGuide(this.adInfo) && brDownloadView.canShowGuide(this.adInfo)) {
                showDownloadGuide(tcDownloadView, true);
                showDownloadGuide(brDownloadView, false);
            } else {
                if (overshootAnimator != null) {
                    overshootAnimator.stop();
                }
            }
        } else {
            // With one or both buttons absent, showDownloadGuide returns on null. Only the top
            // button ever gets the animation.
            showDownloadGuide(tcDownloadView, true);
            showDownloadGuide(brDownloadView, false);
        }

        ImageView brIconView = templateView.getBRCardAppIconView();
        if (brIconView != null) {
            loadIcon(brIconView);
            brIconView.setOnClickListener(getClickAreaListener());
        }

        TextView brBrandView = templateView.getBRCardBrandView();
        if (brBrandView != null) {
            brBrandView.setVisibility(TextUtils.isEmpty(getBrandText()) ? GONE : VISIBLE);
            brBrandView.setTag(getBrandText());
            brBrandView.setText(getBrandText());
            brBrandView.setOnClickListener(getClickAreaListener());
        }

        TextView brSummaryView = templateView.getBRCardSummaryView();
        if (brSummaryView != null) {
            brSummaryView.setVisibility(TextUtils.isEmpty(getSummaryText()) ? GONE : VISIBLE);
            brSummaryView.setText(getSummaryText());
            brSummaryView.setOnClickListener(getClickAreaListener());
        }

        // The tag row hides itself when the ad has no app tags.
        MimoTemplateMarkView brMarkView = templateView.getBRCardMarkView();
        if (brMarkView != null) {
            brMarkView.setVisibility(this.adInfo.getAppTags().isEmpty() ? GONE : VISIBLE);
            brMarkView.setMark(this.adInfo.getAppTags());
            brMarkView.setOnClickListener(getClickAreaListener());
        }

        MimoTemplateScoreView brScoreView = templateView.getBRCardScoreView();
        if (brScoreView != null) {
            brScoreView.setScore(this.adInfo.getAppRatingScore(), this.adInfo.getAppCommentNum());
            brScoreView.setOnClickListener(getClickAreaListener());
        }

        // The tips view starts hidden. handleVideoAreaClick shows it and pauses playback. Its
        // dismiss listener resumes the video and countdown and restores the bottom content that
        // was hidden.
        MimoTemplateVideoTipsView videoTipsView = templateView.getVideoTipsView();
        if (videoTipsView != null) {
            videoTipsView.setVisibility(GONE);
            videoTipsView.setAdInfo(this.adInfo);
            videoTipsView.setOnDismissListener(new MimoTemplateVideoTipsView.OnDismissListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDismiss() {
                    boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1165, new Class[0], Void.TYPE).isSupported;
                    BaseVideoAdView videoView = templateView.getVideoView();
                    if (videoView != null) {
                        videoView.resumeVideo();
                    }
                    if (pictureCountDownTimer != null) {
                        pictureCountDownTimer.resume();
                    }
                    View contentView2 = templateView.getBRContentLayout();
                    if (contentView2 != null) {
                        contentView2.setVisibility(View.VISIBLE);
                    }
                }
            });
            videoTipsView.setOnItemClickListener(new MimoTemplateVideoTipsView.ItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCloseClick(View v) {
                    boolean isSupported = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1174, new Class[]{View.class}, Void.TYPE).isSupported;
                    // Closing the tips view only reports the event here; the view handles its own
                    // dismissal.
                    reportEvent(AdEvent.CONFIRM_POPUP_WINDOW_QUIT, null);
                }

                @Override
                public void onDownloadClick(View v) {
                    boolean isSupported = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1175, new Class[]{View.class}, Void.TYPE).isSupported;
                    if (RewardVideoAdView.this.adInfo == null) {
                        return;
                    }
                    // The tapped view's area type decides what happens. A no-auto-download area
                    // restarts the download guides and handles the click.
                    ClickEventType clickEventType = RewardVideoAdView.this.adInfo.typeOf(ViewUtils.getClickAreaType(v));
                    if (clickEventType == ClickEventType.CLICK_NO_AUTO_DOWNLOAD) {
                        DownloadBtnView tcDownloadView2 = templateView.getTCardDownloadView();
                        if (tcDownloadView2 != null) {
                            showDownloadGuide(tcDownloadView2, true);
                        }
                        DownloadBtnView brDownloadView2 = templateView.getBRCardDownloadView();
                        if (brDownloadView2 != null) {
                            showDownloadGuide(brDownloadView2, false);
                        }

                        handleViewClick(v);
                    } else if (clickEventType == ClickEventType.CLICK_AUTO_DOWNLOAD && autoDownloadController != null &&
                            autoDownloadController.tryAutoDownload(v, RewardVideoAdView.this.adInfo, false, null)) {
                        // An auto-download area counts as a click only when the controller accepts
                        // the attempt; otherwise the tap does nothing here.
                        handleViewClick(v);
                    }
                }

                @Override
                public void onDetailClick(View v) {
                    boolean isSupported = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1173, new Class[]{View.class}, Void.TYPE).isSupported;
                    handleViewClick(v);
                }

                @Override
                public void onPrivacyClick(View v, String privacy) {
                    boolean isSupported = PatchProxy.proxy(new Object[]{v,
                            privacy}, this, changeQuickRedirect, false, 1176, new Class[]{View.class,
                            String.class}, Void.TYPE).isSupported;
                    WebViewLauncher.startWebViewByUrl(v.getContext(), privacy);
                }

                @Override
                public void onIntroductionClick(View v, String url) {
                    boolean isSupported = PatchProxy.proxy(new Object[]{v,
                            url}, this, changeQuickRedirect, false, 1177, new Class[]{View.class,
                            String.class}, Void.TYPE).isSupported;
                    WebViewLauncher.startWebViewByUrl(v.getContext(), url);
                }

                @Override
                public void onPermissionClick(View v, String permission) {
                    boolean isSupported = PatchProxy.proxy(new Object[]{v,
                            permission}, this, changeQuickRedirect, false, 1178, new Class[]{View.class,
                            String.class}, Void.TYPE).isSupported;
                    WebViewLauncher.startWebViewByUrl(v.getContext(), permission);
                }
            });
        }

        TextView dspView = templateView.getDspView();
        if (dspView != null) {
            dspView.setText(this.adInfo.getAdMarkSpannable());
            dspView.setOnClickListener(getClickAreaListener());
        }

        // 六要素
        MimoTemplateSixElementsView sixElementsView = templateView.getSixElementsView();
        // Without app elements the block is INVISIBLE rather than GONE, so it keeps its space in
        // the layout.
        if (sixElementsView != null) {
            sixElementsView.setData(this.adInfo.getAppName(), this.adInfo.getAppDeveloper(), this.adInfo.getAppVersion(), this.adInfo.getAppPrivacy(), this.adInfo.getAppPermission(), this.adInfo.getAppIntroduction(), false);
            sixElementsView.setVisibility(this.adInfo.isUseAppElements() ? VISIBLE : INVISIBLE);
            sixElementsView.setOnItemClickListener(new MimoTemplateSixElementsView.ItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPrivacyClick(View v, String privacy) {
                    boolean isSupported = PatchProxy.proxy(new Object[]{v,
                            privacy}, this, changeQuickRedirect, false, 1179, new Class[]{View.class,
                            String.class}, Void.TYPE).isSupported;
                    WebViewLauncher.startWebViewByUrl(v.getContext(), privacy);
                }

                @Override
                public void onPermissionClick(View v, String permission) {
                    boolean isSupported = PatchProxy.proxy(new Object[]{v,
                            permission}, this, changeQuickRedirect, false, 1181, new Class[]{View.class,
                            String.class}, Void.TYPE).isSupported;
                    WebViewLauncher.startWebViewByUrl(v.getContext(), permission);
                }

                @Override
                public void onIntroductionClick(View v, String url) {
                    boolean isSupported = PatchProxy.proxy(new Object[]{v,
                            url}, this, changeQuickRedirect, false, 1180, new Class[]{View.class,
                            String.class}, Void.TYPE).isSupported;
                    WebViewLauncher.startWebViewByUrl(v.getContext(), url);
                }
            });
        }

        // The volume button flips the video view's own mute state. The button's selected state is
        // updated from onMuteChanged, and selected means sound on.
        volumeBtnView = templateView.getVolumeBtnView();
        if (volumeBtnView != null) {
            volumeBtnView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    boolean isSupported = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1182, new Class[]{View.class}, Void.TYPE).isSupported;
                    if (videoView != null) {
                        setMute(!videoView.muted);
                    }
                }
            });
        }

        // The mute state is applied before the ad info is bound, so the chosen mute setting holds
        // from the first frame.
        videoView = templateView.getVideoView();
        if (videoView != null) {
            videoView.setTemplateVideoListener(new TemplateVideoView2.Listener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onVideoClick(View v) {
                    boolean isSupported = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1183, new Class[]{View.class}, Void.TYPE).isSupported;
                    handleVideoAreaClick(v);
                }

                @Override
                public void onPictureClick(View v) {
                    boolean isSupported = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1184, new Class[]{View.class}, Void.TYPE).isSupported;
                    handleViewClick(v);
                }

                @Override
                public void onMuteChanged(boolean mute) {
                    boolean isSupported = PatchProxy.proxy(new Object[]{new Byte(mute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1185, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported;
                    if (volumeBtnView != null) {
                        volumeBtnView.setSelected(!mute);
                    }
                }
            });
            videoView.setOnVideoAdListener(this);
            videoView.setMute(muted);
            videoView.setAdInfo(this.adInfo);
        }

        // The background shows the cached image for this ad id, blurred, with plain black if
        // loading fails.
        ImageView videoBackgroundView2 = templateView.getVideoContainerBgView();
        if (videoBackgroundView2 != null) {
            Glide.with(videoBackgroundView2.getContext())
                    .load(AdImageLoader.getInstance().getLocalPath(adId))
                    .transform(new BlurTransformation())
                    .error(new ColorDrawable(Color.BLACK))
                    .into(videoBackgroundView2);
            videoBackgroundView2.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    boolean isSupported = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1186, new Class[]{View.class}, Void.TYPE).isSupported;
                    // The background tap is re-tagged as full-video or picture depending on
                    // whether the video view is in picture mode. The video-area path can open the
                    // tips view, while the picture path goes straight to the click handler.
                    if (videoView == null || !videoView.isPicMode()) {
                        ViewUtils.setClickAreaType(v, ClickAreaType.TYPE_FULL_VIDEO);
                        handleVideoAreaClick(v);
                        return;
                    }
                    ViewUtils.setClickAreaType(v, ClickAreaType.TYPE_PICTURE);
                    handleViewClick(v);
                }
            });
        }

        videoProgressView = templateView.getVideoProgressView();
        if (videoProgressView != null) {
            videoProgressView.setProgress(0);
        }

        // Outside fast mode the skip view starts hidden. updateProgress makes it visible on the
        // first tick.
        skipCountDownView = templateView.getSkipCountDownView();
        if (skipCountDownView != null) {
            if (!this.adInfo.isFastModeVideo()) {
                skipCountDownView.setVisibility(GONE);
            }
            skipCountDownView.setOnItemClickListener(new RewardTemplatePSkipCountDownView.SkipClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSkipClick(View v) {
                    boolean isSupported = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1188, new Class[]{View.class}, Void.TYPE).isSupported;
                    // Before the skip button becomes available, a tap on the skip view is treated
                    // as an ordinary ad click.
                    if (shouldShowSkipButton()) {
                        handleSkip(v);
                    } else {
                        handleViewClick(v);
                    }
                }

                @Override
                public void onContentClick(View v) {
                    boolean isSupported = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1187, new Class[]{View.class}, Void.TYPE).isSupported;
                    handleViewClick(v);
                }
            });
        }

        // Shake is enabled only when the ad asks for it and its area type is not click-disabled.
        // Otherwise the sensor is stopped and shakeEnabled stays false.
        shakeView = templateView.getShakeView();
        if (shakeView != null) {
            ClickAreaType clickAreaType = ViewUtils.getClickAreaType(shakeView);
            if (this.adInfo.isShakeNeed() && this.adInfo.typeOf(clickAreaType) != ClickEventType.CLICK_DISABLE) {
                shakeEnabled = true;
                shakeView.setData(this.adInfo);
                shakeView.setSenSorComplianceShakeHelper(new SensorComplianceHelper.ShakeListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onShake(int cx, int cy, int cz, double angle) {
                        boolean isSupported = PatchProxy.proxy(new Object[]{new Integer(cx), new Integer(cy), new Integer(cz), new Double(angle)}, this, changeQuickRedirect, false, 1143, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Double.TYPE}, Void.TYPE).isSupported;
                        // A shake counts as a click on the shake view. The three axis readings and
                        // the angle, formatted to four decimals, travel with the CLICK report.
                        handleClickWithMeasure(shakeView, RequestParams.ofCategoryAll(String.valueOf(cx), String.valueOf(cy), String.valueOf(cz), StringHelper.formatDecimal(angle, 4)));
                    }
                });
                shakeView.setContentViewClickListener(getClickAreaListener());
                shakeView.start();
            } else {
                shakeView.stop();
            }
        }

        // Guide type 1 or 2 picks one of two popup styles. Any other value leaves no guide, so
        // both timed tasks do nothing.
        int guideType = this.adInfo.getInstallGuideToastType();
        installGuideToast = guideType == 1 ? new RewardGuideDialog() : guideType == 2 ? new RewardGuideDialog2() : null;

        // The guide shows 2 s after setup and hides at 6 s, unless a tap or the end page dismisses
        // it first.
        AppContext.getMainHandler().postDelayed(showEndPageTask, 2000L);
        AppContext.getMainHandler().postDelayed(dismissGuideTask, 6000L);

        // 图片P1模板特殊处理
        if (templateView instanceof RewardTemplateImgP1View ||
                templateView instanceof RewardTemplateHorizontalImgP1View) {
            // An image template with neither screenshots nor a main image has nothing to show. It
            // closes the ad and skips the rest of setup, including the view-created callback.
            if (this.adInfo.getAppScreenshotsLocalPath().isEmpty()
                    && this.adInfo.getImgLocalPath() == null) {
                // 没有任何图片直接关闭
                closeAd();
                return;
            }

            // Image templates hide their download area for ads that are not app downloads.
            if (templateView instanceof RewardTemplateImgP1View && !this.adInfo.isAppDownloadAd()) {
                ((RewardTemplateImgP1View) templateView).hideDownloadArea();
            } else if (templateView instanceof RewardTemplateHorizontalImgP1View && !this.adInfo.isAppDownloadAd()) {
                ((RewardTemplateHorizontalImgP1View) templateView).hideDownloadArea();
            }
            // Fills the image pager and starts the picture countdown, which then feeds
            // updateProgress in place of video callbacks.
            setupScreenshots();
        }

        // End-page views are bound up front so showEndPage only has to reveal them and load
        // images.
        setupEndPageViews();

        applyOrientation();

        // Fired only after a full setup, with this view as the host.
        if (viewCreateListener != null) {
            viewCreateListener.onViewCreated(this);
        }

        // The 3 s hint is scheduled only when there is a video to play.
        if (videoView != null) {
            AppContext.getMainHandler().postDelayed(showHintTask, 3000L);
        }
    }

    @Override
    public void setDownloadListener(BaseMimoDownloadListener listener) {
        downloadListener = listener;
    }

    /**
     * The flag is stored as well as applied, so a video view bound later in setAdInfo starts with
     * the same state.
     */
    @Override
    public void setMute(boolean mute) {
        boolean isSupported = PatchProxy.proxy(new Object[]{new Byte(mute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1113, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported;
        muted = mute;
        if (videoView != null) {
            videoView.setMute(mute);
        }
    }

    @Override
    public void setRewardVideoAdViewListener(RewardVideoViewListener listener) {
        interactionListener = listener;
    }

    @Override
    public void setRewardViewCreateListener(RewardViewCreateListener viewCreateListener) {
        this.viewCreateListener = viewCreateListener;
    }

    @Override
    public void setVideoBitmap(Bitmap bitmap) {

    }

    /**
     * Binds the end template's card, icon, brand, download button, summary, ad mark, tags, rating,
     * info links and close button. Taps on informational views become ad clicks through
     * getClickAreaListener. The close button reports CLOSE with click measurements and closes the
     * ad.
     */
    private void setupEndPageViews() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1084, new Class[0], Void.TYPE).isSupported;
        if (endTemplateView == null) {
            return;
        }

        View contentView = endTemplateView.getCardLayout();
        if (contentView != null) {
            contentView.setOnClickListener(getClickAreaListener());
        }

        ImageView logoView = endTemplateView.getAppIconView();
        if (logoView != null) {
            loadIcon(logoView);
            logoView.setOnClickListener(getClickAreaListener());
        }

        TextView brandView = endTemplateView.getBrandView();
        if (brandView != null) {
            brandView.setVisibility(TextUtils.isEmpty(getBrandText()) ? GONE : VISIBLE);
            brandView.setTag(getBrandText());
            brandView.setText(getBrandText());
            brandView.setOnClickListener(getClickAreaListener());
        }

        DownloadBtnView downloadView = endTemplateView.getDownloadView();
        if (downloadView != null) {
            downloadView.bindAdInfo(adInfo, false, true);
            downloadView.setOnClickListener(getClickAreaListener());
        }

        TextView summaryView = endTemplateView.getSummaryView();
        if (summaryView != null) {
            summaryView.setVisibility(TextUtils.isEmpty(getSummaryText()) ? GONE : VISIBLE);
            summaryView.setText(getSummaryText());
            summaryView.setOnClickListener(getClickAreaListener());
        }

        TextView dspView = endTemplateView.getDspView();
        if (dspView != null) {
            dspView.setText(adInfo.getAdMarkSpannable());
            dspView.setOnClickListener(getClickAreaListener());
        }

        // 标签
        MimoTemplateMarkView markView = endTemplateView.getMarkView();
        if (markView != null) {
            markView.setVisibility(adInfo.getAppTags().isEmpty() ? GONE : VISIBLE);
            markView.setMark(adInfo.getAppTags());
            markView.setOnClickListener(getClickAreaListener());
        }

        // 星级
        MimoTemplateScoreView scoreView = endTemplateView.getScoreView();
        if (scoreView != null) {
            scoreView.setScore(adInfo.getAppRatingScore(), adInfo.getAppCommentNum());
            scoreView.setOnClickListener(getClickAreaListener());
        }

        // 六要素
        MimoTemplateSixElementsView sixElementsView = endTemplateView.getSixElementsView();
        if (sixElementsView != null) {
            sixElementsView.setData(adInfo.getAppName(), adInfo.getAppDeveloper(), adInfo.getAppVersion(), adInfo.getAppPrivacy(), adInfo.getAppPermission(), adInfo.getAppIntroduction(), false);
            // Hidden without app elements, keeping its space as on the main page.
            sixElementsView.setVisibility(adInfo.isUseAppElements() ? VISIBLE : INVISIBLE);
            sixElementsView.setOnItemClickListener(new MimoTemplateSixElementsView.ItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPrivacyClick(View v, String privacy) {
                    boolean isSupported = PatchProxy.proxy(new Object[]{v,
                            privacy}, this, changeQuickRedirect, false, 1160, new Class[]{View.class,
                            String.class}, Void.TYPE).isSupported;
                    WebViewLauncher.startWebViewByUrl(v.getContext(), privacy);
                }

                @Override
                public void onPermissionClick(View v, String permission) {
                    boolean isSupported = PatchProxy.proxy(new Object[]{v,
                            permission}, this, changeQuickRedirect, false, 1162, new Class[]{View.class,
                            String.class}, Void.TYPE).isSupported;
                    WebViewLauncher.startWebViewByUrl(v.getContext(), permission);
                }

                @Override
                public void onIntroductionClick(View v, String url) {
                    boolean isSupported = PatchProxy.proxy(new Object[]{v,
                            url}, this, changeQuickRedirect, false, 1161, new Class[]{View.class,
                            String.class}, Void.TYPE).isSupported;
                    WebViewLauncher.startWebViewByUrl(v.getContext(), url);
                }
            });
        }

        View closeBtnView = endTemplateView.getCloseBtnView();
        if (closeBtnView != null) {
            closeBtnView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    boolean isSupported = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1163, new Class[]{View.class}, Void.TYPE).isSupported;

                    // The CLOSE parameter depends on whether the end page is showing, and the
                    // measured click info of the close button is attached.
                    reportEvent(AdEvent.CLOSE, ParamBuilder.of(endPageShown ? XorCodec.decodeXor(new byte[]{36}, "") : XorCodec.decodeXor(new byte[]{54}, ""), buildClickInfo(v)));
                    closeAd();
                }
            });
        }

    }

    /**
     * Pushes the stored orientation to all three holders. It mirrors onConfigurationChanged for
     * the initial state.
     */
    private void applyOrientation() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1085, new Class[0], Void.TYPE).isSupported;
        if (templateView != null) {
            templateView.setScreenOrientation(orientation);
        }
        if (videoView != null) {
            videoView.setOrientation(orientation);
        }
        if (endTemplateView != null) {
            endTemplateView.setScreenOrientation(orientation);
        }
    }

    /**
     * Behaviour depends on the ad's skip mode. Mode 0 sends whatever callbacks were earned and
     * closes. Mode 2 either asks the user to stay (reward not yet reached) or grants and closes.
     * Any other mode sends the matching completion or skip callback, releases the video and shows
     * the end page.
     */
    private void handleSkip(View view) {
        boolean isSupported = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1079, new Class[]{View.class}, Void.TYPE).isSupported;

        int skipMode = BaseAdInfo.getSkipMode(adInfo);
        if (skipMode == 0) {
            // In mode 0, callbacks go out only for states already reached. For example, skipping a
            // video at 10 s of 60 s with no reward yet sends nothing but the CLOSE event.
            if (rewardReached) notifyReward();

            if (videoEnded && playMode == 1) {
                notifyVideoComplete();
            }

            if (picEnded && playMode == 2) {
                notifyPicAdEnd();
            }

            AdEvent event = AdEvent.CLOSE;
            ParamBuilder build = ParamBuilder.of(endPageShown ?
                    XorCodec.decodeXor(new byte[]{113}, "")
                    : XorCodec.decodeXor(new byte[]{53}, ""), buildClickInfo(view));
            reportEvent(event, build);

            closeAd();
        } else if (skipMode == 2) {
            if (!rewardReached) {
                reportEvent(AdEvent.SKIP, ParamBuilder.of(progressMillis));
                showExitTipsDialog();
            } else {
                AdEvent event = AdEvent.CLOSE;
                ParamBuilder build = ParamBuilder.of(endPageShown ?
                        XorCodec.decodeXor(new byte[]{33}, "")
                        : XorCodec.decodeXor(new byte[]{102}, ""), buildClickInfo(view));
                reportEvent(event, build);
                notifyReward();
                closeAd();
            }
        } else {
            // In video mode, a finished video sends onVideoComplete then onReward, a reached
            // reward sends just onReward, and otherwise onVideoSkip. Picture mode follows the same
            // pattern with onPicAdEnd.
            if (playMode == 1) {
                if (videoEnded) {
                    notifyVideoComplete();
                    notifyReward();
                } else if (rewardReached) {
                    notifyReward();
                } else {
                    notifyVideoSkip();
                }
            } else if (playMode == 2) {
                if (picEnded) {
                    notifyPicAdEnd();
                    notifyReward();
                } else if (rewardReached) {
                    notifyReward();
                } else {
                    notifyVideoSkip();
                }
            }

            // The video is released before the end page appears, so no further progress callbacks
            // arrive.
            if (videoView != null) {
                videoView.releaseVideo();
                videoView = null;
            }

            reportEvent(AdEvent.SKIP, ParamBuilder.of(progressMillis));
            showEndPage();
        }
    }

    /**
     * The ad itself decides from position and length. Before setAdInfo the answer is always false.
     */
    private boolean shouldShowSkipButton() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1114, new Class[0], Boolean.TYPE).isSupported;

        // 显示跳过按钮
        if (adInfo != null) {
            return adInfo.isShowSkipButton(progressMillis, durationMillis);
        }
        return false;
    }

    /**
     * True while the main page is shown, which is the case until showEndPage hides it.
     */
    private boolean isMainPageVisible() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1095, new Class[0], Boolean.TYPE).isSupported;
        return mainPageView != null && mainPageView.getVisibility() == View.VISIBLE;
    }

    /**
     * Delivers onReward once per view. Later calls only find rewardGranted set and return.
     */
    private void notifyReward() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1100, new Class[0], Void.TYPE).isSupported;
        if (!rewardGranted) {
            rewardGranted = true;
            if (interactionListener != null) {
                interactionListener.onReward();
            }
        }
    }

    private void notifyPicAdEnd() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1102, new Class[0], Void.TYPE).isSupported;
        if (!picAdEnded) {
            picAdEnded = true;
            if (interactionListener != null) {
                interactionListener.onPicAdEnd();
            }
        }
    }

    private void notifyVideoComplete() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1101, new Class[0], Void.TYPE).isSupported;
        if (!videoCompleted) {
            videoCompleted = true;
            if (interactionListener != null) {
                interactionListener.onVideoComplete();
            }
        }
    }

    private void notifyVideoSkip() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1103, new Class[0], Void.TYPE).isSupported;
        if (!videoSkipped) {
            videoSkipped = true;
            if (interactionListener != null) {
                interactionListener.onVideoSkip();
            }
        }
    }

    /**
     * Removing and nulling the task makes every later call a no-op, so updateProgress can call
     * this on every tick cheaply.
     */
    private void cancelShowHint() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1071, new Class[0], Void.TYPE).isSupported;
        if (showHintTask != null) {
            AppContext.getMainHandler().removeCallbacks(showHintTask);
            showHintTask = null;
        }
    }

    /**
     * Shows the keep-watching dialog for mode-2 skips before the reward. It does nothing if the
     * Activity is finishing or the dialog is already up. The popup style follows the ad's detain
     * setting. Showing it pauses video and countdown; dismissing it resumes them.
     */
    private void showExitTipsDialog() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1080, new Class[0], Void.TYPE).isSupported;
        if (ViewActivityHelper.isContextFinishedOrDestroyed(getContext())) {
            return;
        }

        MimoLogger.debug(TAG, XorCodec.decodeXor(new byte[]{}, ""));
        if (rewardDialog != null && rewardDialog.isShowing()) {
            // 避免重复显示
            return;
        }

        // Reported before the dialog is built, once per actual showing.
        reportEvent(AdEvent.POPUP_WINDOW_VIEW, null);

        BaseAdInfo adInfo = this.adInfo;
        ActivatePopupView popView;
        if (adInfo != null && adInfo.getIncentiveDetainStyle() == 1) {
            popView = RewardVideoTipsNewView.newInstance(this);
        } else {
            popView = RewardVideoTipsView.newInstance(this);
        }
        popView.setData(adInfo);

        popView.setClickDetailBtn(getClickAreaListener());
        // An empty listener on the popup body keeps taps there from reaching anything beneath.
        popView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
            }
        });
        // Giving up closes the ad without a reward or skip callback.
        popView.setClickAbandonBtn(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                boolean isSupported = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1152, new Class[]{View.class}, Void.TYPE).isSupported;
                reportEvent(AdEvent.POPUP_WINDOW_QUIT, null);
                closeAd();
            }
        });
        // Continuing dismisses the dialog. Its dismiss listener then resumes the video and
        // countdown.
        popView.setContinueCancelBtn(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                boolean isSupported = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1154, new Class[]{View.class}, Void.TYPE).isSupported;
                reportEvent(AdEvent.POPUP_WINDOW_CONTINUE, null);
                if (rewardDialog != null) {
                    rewardDialog.dismiss();
                    rewardDialog = null;
                }
            }
        });
        rewardDialog = new Dialog(getContext(), R.style.MimoDialogStyle);
        rewardDialog.setContentView(popView);
        rewardDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onShow(DialogInterface dialog) {
                boolean isSupported = PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 1155, new Class[]{DialogInterface.class}, Void.TYPE).isSupported;

                if (videoView != null) {
                    videoView.pauseVideo();
                }
                if (pictureCountDownTimer != null) {
                    pictureCountDownTimer.pause();
                }
            }
        });
        rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface dialog) {
                boolean isSupported = PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 1156, new Class[]{DialogInterface.class}, Void.TYPE).isSupported;

                if (videoView != null) {
                    videoView.resumeVideo();
                }
                if (pictureCountDownTimer != null) {
                    pictureCountDownTimer.resume();
                }
            }
        });
        setDialogAttributes(rewardDialog);
        // The dialog can only be left through its buttons, not by Back or by tapping outside.
        rewardDialog.setCanceledOnTouchOutside(false);
        rewardDialog.setCancelable(false);
        rewardDialog.show();
    }

    /**
     * Creates the countdown once, with the ad's picture duration and 1 s ticks, then starts it.
     * Calling it again reuses the existing timer. Each tick converts time left into elapsed time
     * for updateProgress, and finishing goes through finishVideo like a video end.
     */
    private void startPictureCountDown() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1076, new Class[0], Void.TYPE).isSupported;
        if (pictureCountDownTimer == null) {
            final long duration = adInfo.getAdPictureLooperDuration();
            pictureCountDownTimer = new CountDownHelper(duration, 1000L,
                    new CountDownHelper.TickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onTick2(long millisUntilFinished) {
                            boolean isSupported = PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 1149, new Class[]{Long.TYPE}, Void.TYPE).isSupported;
                            // For example, a 15000 ms duration with 9000 ms left reports 6000 of
                            // 15000.
                            updateProgress((int) (duration - millisUntilFinished),
                                    (int) duration);
                        }

                        @Override
                        public void onFinish2() {
                            boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1150, new Class[0], Void.TYPE).isSupported;
                            finishVideo();
                        }
                    });
        }
        // The listener is told the ad is presented each time the countdown starts.
        pictureCountDownTimer.start2();
        if (interactionListener != null) {
            interactionListener.onAdPresent();
        }
    }

    /**
     * Chooses the image list and its type for the image pager. App screenshots are used when
     * present with a valid type (0 or 1). The main image is appended when its type matches. If no
     * valid screenshots exist, the list becomes just the main image, with the main image's type.
     */
    private void setupScreenshots() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1075, new Class[0], Void.TYPE).isSupported;
        int marketScreenshotType = adInfo.getMarketScreenshotType();
        // An unspecified type (−1) is derived from the screenshot files themselves.
        if (marketScreenshotType == -1 && !adInfo.getAppScreenshotsLocalPath().isEmpty()) {
            marketScreenshotType = BitmapUtil.getImagesOrientation(adInfo.getAppScreenshotsLocalPath());
        }
        int videoImageType = 1;
        // Validity is judged after any derivation. A type other than 0 or 1 drops the screenshots
        // and falls back to 0.
        boolean isTypeInvalid = marketScreenshotType != 0 && marketScreenshotType != 1;

        // The main image's type comes from the ad's asset orientation when given (0 on one
        // specific value, otherwise 1), else from the image file, else 0.
        if (StringHelper.isNotEmpty(adInfo.getAssetOrientation())) {
            String orientation = adInfo.getAssetOrientation();
            if (XorCodec.decodeXor(new byte[]{}, "").equals(orientation)) {
                videoImageType = 0;
            }
        } else if (StringHelper.isNotEmpty(adInfo.getImgLocalPath())) {
            videoImageType = BitmapUtil.getImageOrientation(adInfo.getImgLocalPath());
        } else {
            videoImageType = 0;
        }

        if (isTypeInvalid) {
            marketScreenshotType = 0;
        }

        List<String> urlList = new ArrayList<>();
        adInfo.getAppScreenshotsLocalPath();
        // For example, 3 screenshots of type 1 and a main image of type 1 give a 4-item list of
        // type 1. With no screenshots and a main image of type 0, the list is just that image with
        // type 0.
        if (!adInfo.getAppScreenshotsLocalPath().isEmpty() && !isTypeInvalid) {
            urlList = adInfo.getAppScreenshotsLocalPath();
        } else {
            marketScreenshotType = videoImageType;
        }

        if (marketScreenshotType == videoImageType && adInfo.getImgLocalPath() != null) {
            urlList.add(adInfo.getImgLocalPath());
        }

        // With nothing to show, the pager and countdown are never started.
        if (urlList.isEmpty()) {
            return;
        }

        // The first image also becomes the template background. The masked click area goes through
        // the video-area path, so the tips view can open here too.
        if (templateView instanceof RewardTemplateImgP1View) {
            ((RewardTemplateImgP1View) templateView).setBackgroundImage(urlList.get(0));
            templateImageView = ((RewardTemplateImgP1View) templateView).getTemplateImageView();

            ((RewardTemplateImgP1View) templateView).getClickMaskedView().setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    boolean isSupported = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1147, new Class[]{View.class}, Void.TYPE).isSupported;
                    handleVideoAreaClick(v);
                }
            });
        } else {
            ((RewardTemplateHorizontalImgP1View) templateView).setBackgroundImage(urlList.get(0));
            templateImageView = ((RewardTemplateHorizontalImgP1View) templateView).getTemplateImageView();
            ((RewardTemplateHorizontalImgP1View) templateView).getClickMaskedView().setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    boolean isSupported = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1148, new Class[]{View.class}, Void.TYPE).isSupported;
                    handleVideoAreaClick(v);
                }
            });
        }

        if (templateImageView != null) {
            templateImageView.setImageUrls(urlList, marketScreenshotType);
        }

        // The countdown starts only once the pager has images.
        startPictureCountDown();
    }

    /**
     * Nulling after cancel ensures startPictureCountDown builds a new timer instead of restarting
     * a cancelled one.
     */
    private void stopPictureCountDown() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1077, new Class[0], Void.TYPE).isSupported;

        if (pictureCountDownTimer != null) {
            pictureCountDownTimer.cancel2();
            pictureCountDownTimer = null;
        }
    }

    private void cancelAutoSwipe() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1117, new Class[0], Void.TYPE).isSupported;
        if (repeatingTaskScheduler != null) {
            repeatingTaskScheduler.cancel();
        }
    }

    /**
     * Sends the event with the ad and the main template root's event info. templateView must
     * exist, since it is dereferenced directly.
     */
    private void reportEvent(AdEvent impressionInfo, ParamBuilder pb) {
        boolean isSupported = PatchProxy.proxy(new Object[]{impressionInfo,
                pb}, this, changeQuickRedirect, false, 1091, new Class[]{AdEvent.class,
                ParamBuilder.class}, Void.TYPE).isSupported;
        MimoLogger.debug(TAG, XorCodec.decodeXor(new byte[]{}, "") + impressionInfo.name());
        AdEventTracker.sendEventWithPlacement(impressionInfo, adInfo, templateView.getRootView() != null ? templateView.getRootView().getViewEventInfo() : null, pb);
    }

    /**
     * Common end of play for video and picture countdown. It marks reward reached and video ended,
     * fills the progress bar, sends onVideoComplete then onReward, releases the video and shows
     * the end page.
     */
    public void finishVideo() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1099, new Class[0], Void.TYPE).isSupported;
        MimoLogger.debug(TAG, XorCodec.decodeXor(new byte[]{}, ""));
        rewardReached = true;
        videoEnded = true;
        picEnded = false;
        if (videoProgressView != null) {
            videoProgressView.setProgress(100);
        }

        notifyVideoComplete();

        notifyReward();

        if (videoView != null) {
            videoView.releaseVideo();
            videoView = null;
        }

        showEndPage();
    }

    /**
     * Gate for taps on the video or picture area. Taps are ignored while a download runs, when the
     * area is click-disabled, or when full-video tips are on and the area auto-downloads. With
     * tips on and a no-auto-download area, playback pauses and the tips view opens instead of
     * clicking. Only other taps go to handleViewClick.
     */
    private void handleVideoAreaClick(View view) {
        boolean isSupported = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1074, new Class[]{View.class}, Void.TYPE).isSupported;
        if (actionHandler != null && actionHandler.isDownloading()) {
            return;
        }
        if (adInfo == null) {
            return;
        }
        ClickEventType clickEventType = adInfo.typeOf(ViewUtils.getClickAreaType(view));
        if (clickEventType == ClickEventType.CLICK_DISABLE) {
            return;
        }
        if (adInfo.isShowFullVideoTips() && clickEventType == ClickEventType.CLICK_AUTO_DOWNLOAD) {
            return;
        }
        if (adInfo.isShowFullVideoTips() && clickEventType == ClickEventType.CLICK_NO_AUTO_DOWNLOAD) {
            if (videoView != null && videoView.isVideoPlaying()) {
                videoView.pauseVideo();
            }
            if (pictureCountDownTimer != null) {
                pictureCountDownTimer.pause();
            }
            if (installGuideToast != null) {
                installGuideToast.dismiss();
                installGuideToast = null;
            }
            // The bottom content is hidden while the tips view shows. The tips view's dismiss
            // listener brings it back.
            View contentView = templateView.getBRContentLayout();
            if (contentView != null) {
                contentView.setVisibility(View.GONE);
            }
            if (overshootAnimator != null && overshootAnimator.isRunning()) {
                overshootAnimator.stop();
            }
            MimoTemplateVideoTipsView videoTipsView = templateView.getVideoTipsView();
            if (videoTipsView != null) {
                videoTipsView.setVisibility(View.VISIBLE);
                videoTipsView.show();
                reportEvent(AdEvent.CONFIRM_POPUP_WINDOW_VIEW, null);
            }
            return;
        }
        handleViewClick(view);
    }

    /**
     * Performs an ad click on a view. The action handler first checks whether the area may be
     * clicked at all. The first accepted click stops the shake sensor for good. The click listener
     * is set fresh each time, so the CLICK report carries this view's area, measurements and extra
     * params.
     */
    private void handleClickWithMeasure(View clickAppStart, RequestParams params) {
        boolean isSupported = PatchProxy.proxy(new Object[]{clickAppStart,
                params}, this, changeQuickRedirect, false, 1094, new Class[]{View.class,
                RequestParams.class}, Void.TYPE).isSupported;
        final ClickAreaType clickAreaType = ViewUtils.getClickAreaType(clickAppStart);

        // actionHandler is created in setAdInfo, so clicks must not arrive before setup.
        if (!actionHandler.canHandleClick(this.adInfo, clickAreaType)) {
            return;
        }

        MimoLogger.debug(TAG, XorCodec.decodeXor(new byte[]{}, ""));

        if (shakeView != null) {
            shakeView.stop();
            shakeEnabled = false;
        }

        // The view's tag marks whether the tap came from a download button, and that is recorded
        // on the ad before the action runs.
        adInfo.setButtonDownload(ViewUtils.isTaggedTrue(clickAppStart));

        actionHandler.setClickListener(new CommonActionHandler.ClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(boolean isDeepLink) {
                boolean isSupported = PatchProxy.proxy(new Object[]{new Byte(isDeepLink ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1164, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported;

                AdEvent event = AdEvent.CLICK;
                // A deep-link action is reported with the CPM-button area instead of the tapped
                // area.
                ParamBuilder build = ParamBuilder.of(endPageShown ? XorCodec.decodeXor(new byte[]{125}, "")
                        : XorCodec.decodeXor(new byte[]{101}, ""), isDeepLink ? ClickAreaType.TYPE_CPM_BUTTON : clickAreaType, buildClickInfo(clickAppStart), params);
                reportEvent(event, build);
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }
        });
        actionHandler.handleClick(this.adInfo, clickAreaType);
    }

    private void handleViewClick(View clickAppStart) {
        boolean isSupported = PatchProxy.proxy(new Object[]{clickAppStart}, this, changeQuickRedirect, false, 1093, new Class[]{View.class}, Void.TYPE).isSupported;
        handleClickWithMeasure(clickAppStart, null);
    }

    /**
     * Shared by video callbacks and the picture countdown. It stores the position, grants the
     * reward once 30 s of a longer ad have played, updates the skip button and countdown, slides
     * in the top card after 1 s, and cancels the pending hint.
     */
    public void updateProgress(int current, int duration) {
        boolean isSupported = PatchProxy.proxy(new Object[]{new Integer(current),
                new Integer(duration)}, this, changeQuickRedirect, false, 1097, new Class[]{int.class,
                int.class}, Void.TYPE).isSupported;

        MimoLogger.debug(TAG, XorCodec.decodeXor(new byte[]{}, "") + com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.u(new byte[]{}, "", new StringBuilder().append(current)) + duration);

        progressMillis = current;
        durationMillis = duration;

        // Time left in whole seconds, rounded, and never negative. For example, 20000 − 7400 =
        // 12600 ms gives 12.6, rounded to "13".
        String remainSecond = String.valueOf(Math.round((double) Math.round(Math.max(duration - current, 0) / 1000.0D)));

        // Only ads longer than 30 s grant the reward mid-play. For example, current 31000 of 45000
        // marks reward reached. An ad of exactly 30000 ms earns it only at the end.
        if (duration > 30000 && current >= 30000) {
            rewardReached = true;
            notifyReward();
        }

        if (skipCountDownView != null) {

            if (shouldShowSkipButton()) {
                skipCountDownView.showSkipButton();
            } else {
                skipCountDownView.hideSkipButton();
            }

            // Long ads count down to the 30 s reward point instead of to the end. For example,
            // 12000 of 45000 shows (30000 − 12000) / 1000 = "18"; once the reward is reached, the
            // reward tip replaces the number.
            if (duration > 30000) {
                if (rewardReached) { // 结束30秒或者完成
                    skipCountDownView.hideCountDown();
                    skipCountDownView.showRewardTip();
                } else {
                    skipCountDownView.setCountDown(String.valueOf((30000 - current) / 1000));
                }
            } else {
                // Shorter ads show the rounded seconds left in the whole ad.
                skipCountDownView.setCountDown(remainSecond);
            }
            skipCountDownView.setVisibility(View.VISIBLE);
        }

        // 播放一秒后显示顶部卡片
        if (current >= 1000 && hasTopCard) {
            // showViewAnimated skips views that are already visible, so this runs its slide-in
            // only once although it is called every tick.
            showViewAnimated(topCardLayout);
        }
        cancelShowHint();
    }

    /**
     * Switches from the main page to the end page. endPageShown is set first, so events and click
     * measurements made from here on use the end template. It stops the countdown, image
     * animations, exit dialog and shake sensor, loads blurred backgrounds, fills the screenshot
     * cards, swaps page visibility, drops the install guide and reports END_PAGE_VIEW.
     */
    private void showEndPage() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1104, new Class[0], Void.TYPE).isSupported;

        MimoLogger.debug(TAG, XorCodec.decodeXor(new byte[]{}, ""));
        endPageShown = true;
        if (pictureCountDownTimer != null) {
            stopPictureCountDown();
        }
        if (templateView != null) {
            if (templateView instanceof RewardTemplateImgP1View) {
                ((RewardTemplateImgP1View) templateView).stopAnimation();
            }
            if (templateView instanceof RewardTemplateHorizontalImgP1View) {
                ((RewardTemplateHorizontalImgP1View) templateView).stopAnimation();
            }
        }
        if (rewardDialog != null) {
            rewardDialog.dismiss();
            rewardDialog = null;
        }

        if (shakeView != null) {
            shakeView.stop();
        }

        loadEndPageBackground();

        // endTemplateView is created in setAdInfo before anything can reach this point, so it is
        // non-null here.
        setupScreenshotCards(endTemplateView, adInfo);

        if (mainPageView != null) {
            mainPageView.setVisibility(View.GONE);
        }
        if (endPageView != null) {
            endPageView.setVisibility(View.VISIBLE);
        }
        if (installGuideToast != null) {
            installGuideToast.dismiss();
            installGuideToast = null;
        }

        reportEvent(AdEvent.END_PAGE_VIEW, null);
    }

    /**
     * Dismisses both dialogs, releases the video, tells the listener the ad is dismissed, stops
     * the countdown and finishes the host Activity when the context is one. No reward is sent from
     * here.
     */
    private void closeAd() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1089, new Class[0], Void.TYPE).isSupported;
        MimoLogger.debug(TAG, XorCodec.decodeXor(new byte[]{}, ""));
        if (rewardDialog != null) {
            rewardDialog.dismiss();
            rewardDialog = null;
        }
        if (tipsDialog != null) {
            tipsDialog.dismiss();
            tipsDialog = null;
        }
        if (videoView != null) {
            videoView.releaseVideo();
            videoView = null;
        }
        if (interactionListener != null) {
            interactionListener.onAdDismissed();
        }
        stopPictureCountDown();
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }


    /**
     * Shows a brief result dialog after a click action. With isSkipEnable true (success), it
     * auto-dismisses after 2 s and then shows the end page. With false (failure), it just
     * dismisses and play resumes. It does nothing if the Activity is ending or the dialog is
     * already up.
     */
    private void showTipsDialog(boolean isSkipEnable) {
        boolean isSupported = PatchProxy.proxy(new Object[]{new Byte(isSkipEnable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1081, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported;
        if (ViewActivityHelper.isContextFinishedOrDestroyed(getContext())) {
            return;
        }
        MimoLogger.debug(TAG, XorCodec.decodeXor(new byte[]{}, ""));

        if (tipsDialog != null && tipsDialog.isShowing()) {
            // 避免重复显示
            return;
        }
        View content = ViewUtils.inflateView(this, ResourceIds.getLayoutId(XorCodec.decodeXor(new byte[]{}, "")));
        // Rounds the content's corners with a 21.8 dp radius outline and clips the content to it.
        content.setOutlineProvider(new RoundRectOutlineProvider(AndroidUtils.dpToPx(21.8f)));
        content.setClipToOutline(true);
        ImageView logoView = (ImageView) content.findViewById(ResourceIds.getId(XorCodec.decodeXor(new byte[]{}, "")));
        TextView textView = (TextView) content.findViewById(ResourceIds.getId(XorCodec.decodeXor(new byte[]{}, "")));
        if (isSkipEnable) {
            logoView.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                    ResourceIds.getDrawableId(XorCodec.decodeXor(new byte[]{}, ""))));
            textView.setText(XorCodec.decodeXor(new byte[]{}, ""));
        } else {
            logoView.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                    ResourceIds.getDrawableId(XorCodec.decodeXor(new byte[]{}, ""))));
            textView.setText(XorCodec.decodeXor(new byte[]{}, ""));
        }
        // 阻止dismiss。
        content.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
            }
        });
        tipsDialog = new Dialog(getContext(), R.style.MimoDialogStyle);
        tipsDialog.setContentView(content);
        tipsDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onShow(DialogInterface dialog) {
                boolean isSupported = PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 1157, new Class[]{DialogInterface.class}, Void.TYPE).isSupported;

                if (videoView != null) {
                    videoView.pauseVideo();
                }
                if (pictureCountDownTimer != null) {
                    pictureCountDownTimer.pause();
                }

                // The dim is cleared once shown, so the ad stays fully visible behind the dialog.
                Window window = tipsDialog.getWindow();
                if (window != null) {
                    window.setDimAmount(0.0f);
                }
            }
        });
        tipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface dialog) {
                boolean isSupported = PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 1158, new Class[]{DialogInterface.class}, Void.TYPE).isSupported;

                // After a successful click the end page is shown, and the ad stays stopped.
                if (endPageShown) {
                    return;
                }
                if (videoView != null) {
                    videoView.resumeVideo();
                }
                if (pictureCountDownTimer != null) {
                    pictureCountDownTimer.resume();
                }
            }
        });
        tipsDialog.setCanceledOnTouchOutside(false);
        tipsDialog.setCancelable(false);
        tipsDialog.show();
        // The task is kept in a field so destroy can remove it if the view goes away within 2 s.
        dismissTask = createDismissTask(isSkipEnable);
        AppContext.getMainHandler().postDelayed(dismissTask, 2000L);
    }

    /**
     * Builds the 2 s auto-dismiss for the tips dialog. It always dismisses the dialog, and moves
     * to the end page only on the success path.
     */
    @NonNull
    private Runnable createDismissTask(final boolean isSkipEnable) {
        boolean isSupported = PatchProxy.proxy(new Object[]{new Byte(isSkipEnable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1082, new Class[]{Boolean.TYPE}, Runnable.class).isSupported;
        return new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1159, new Class[0], Void.TYPE).isSupported;
                if (tipsDialog != null) {
                    tipsDialog.dismiss();
                }
                if (isSkipEnable) {
                    showEndPage();
                }
            }
        };
    }

    /**
     * Builds measured click info for the tapped view. The reference views (root, close control,
     * download buttons, event info) come from the end template once the end page shows, otherwise
     * from the main template. The skip view counts as the close control only while skipping is
     * allowed.
     */
    private AdTimeoutTask buildClickInfo(View clickAppStart) {
        boolean isSupported = PatchProxy.proxy(new Object[]{clickAppStart}, this, changeQuickRedirect, false, 1092, new Class[]{View.class}, AdTimeoutTask.class).isSupported;
        ClickMeasureHelper.Builder builder = new ClickMeasureHelper.Builder();
        builder.setClickView(clickAppStart);
        if (endPageShown) {
            builder.setRootView(endTemplateView != null ? endTemplateView.getRootView() : null);
            builder.setCloseView(endTemplateView != null ? endTemplateView.getCloseBtnView() : null);
            builder.setDownloadViews(new View[]{endTemplateView != null ? endTemplateView.getDownloadView() : null});
            builder.setViewEventInfo(endTemplateView != null ? endTemplateView.getRootView().getViewEventInfo() : null);
        } else {
            builder.setRootView(rootView);
            builder.setCloseView(templateView != null && shouldShowSkipButton() ? templateView.getSkipCountDownView() : null);
            builder.setDownloadViews(new View[]{templateView != null ? templateView.getBRCardDownloadView() : null, templateView != null ? templateView.getTCardDownloadView() : null});
            builder.setViewEventInfo(rootView != null ? rootView.getViewEventInfo() : null);
        }
        // These measurements always describe a real tap, never a simulated one.
        builder.setSimulated(false);
        return builder.build().measure();
    }

    /**
     * Fills the end page's screenshot cards. With no screenshots, the card strip is hidden and the
     * info card is centred instead. Otherwise it sets up the pager indicator, a stacked-card
     * layout with swipe handling, and a repeating swipe hint that a real swipe cancels and the end
     * of a swipe reschedules.
     */
    private void setupScreenshotCards(@NonNull AdViewHolder adViewHolder, BaseAdInfo adInfo) {
        boolean isSupported = PatchProxy.proxy(new Object[]{adViewHolder,
                adInfo}, this, changeQuickRedirect, false, 1115, new Class[]{AdViewHolder.class,
                BaseAdInfo.class}, Void.TYPE).isSupported;
        if (adInfo == null) {
            return;
        }
        final RecyclerView mRecyclerView = adViewHolder.getRecyclerView();
        if (mRecyclerView == null) {
            return;
        }
        List<String> screenshots = this.adInfo.getAppScreenshotsLocalPath();
        if (screenshots.isEmpty()) {
            // 无应用截图，隐藏
            ((ViewGroup) mRecyclerView.getParent()).setVisibility(View.GONE);
            // Without screenshots the info card is re-anchored to the centre. Its width is
            // 884/1080 of the screen width for vertical ads (for example 1440 px gives 1178) or a
            // fixed 320 dp otherwise.
            View cardLayout = adViewHolder.getCardLayout();
            if (cardLayout != null) {
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) cardLayout.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                if (this.adInfo.isVerticalAd()) {
                    layoutParams.width = AndroidUtils.getScreenWidth(getContext()) * 884 / 1080;
                } else {
                    layoutParams.width = AndroidUtils.dp2px(getContext(), 320f);
                }
                cardLayout.setLayoutParams(layoutParams);
            }
            return;
        }

        final MimoTemplatePagerIndicatorView indicatorView = adViewHolder.getPagerIndicatorView();
        // The indicator gets one dot per screenshot, starting at the first.
        if (indicatorView != null) {
            indicatorView.setVisibility(View.VISIBLE);
            indicatorView.setup(screenshots.size(), 0);
        }

        // Up to three cards are stacked. The right margin is a thirteenth of the screen width in
        // landscape (2400 px gives 184). In portrait it is a quarter of the width plus 3 dp (1080
        // px at density 3 gives 270 + 9 = 279).
        CardConfig cardConfig = new CardConfig();
        cardConfig.showItemCount = 3;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            cardConfig.marginRight = AndroidUtils.getScreenWidth(getContext()) / 13;
        } else {
            int marginRight = (int) (AndroidUtils.getScreenWidth(getContext()) * 0.25f);
            cardConfig.marginRight = AndroidUtils.dp2px(getContext(), 3f) + marginRight;
        }

        // As in setupScreenshots, an unspecified type is derived from the screenshot files.
        int marketScreenshotType = this.adInfo.getMarketScreenshotType();
        if (marketScreenshotType == -1) {
            marketScreenshotType = BitmapUtil.getImagesOrientation(this.adInfo.getAppScreenshotsLocalPath());
        }

        RewardTemplateRecyclerAdapter adapter;
        // Type-1 screenshots with an indicator use adapter mode 2, move the indicator to the right
        // edge with a 15 dp margin, push the cards down (249 dp in portrait, 79 dp top margin in
        // landscape) and set card orientation type 0.
        if (marketScreenshotType == 1 && indicatorView != null) {
            adapter = new RewardTemplateRecyclerAdapter(mRecyclerView.getContext(), screenshots, 2);
            indicatorView.setOrientation(false);
            RelativeLayout.LayoutParams layoutParams2 =
                    (RelativeLayout.LayoutParams) indicatorView.getLayoutParams();
            layoutParams2.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams2.setMargins(0, 0, AndroidUtils.dpToPx(15.0f), 0);
            indicatorView.setLayoutParams(layoutParams2);

            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.setMargins(layoutParams.leftMargin, AndroidUtils.dpToPx(249.0f), layoutParams.rightMargin, layoutParams.bottomMargin);
            } else {
                cardConfig.setMarginTop(AndroidUtils.dpToPx(79.0f));
            }
            cardConfig.setOrientationType(0);
        } else {
            // Any other case picks adapter mode 1 for landscape and 0 for portrait, leaving the
            // card orientation as configured.
            adapter = new RewardTemplateRecyclerAdapter(mRecyclerView.getContext(), screenshots,
                    orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0);
        }
        CardItemTouchHelperCallback cardCallback = new CardItemTouchHelperCallback<>(adapter, screenshots, cardConfig);
        cardCallback.setOnSwipedListener(new OnSwipeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageSwipeOver() {
                boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1167, new Class[0], Void.TYPE).isSupported;

                // Once a swipe finishes, the hint loop starts again after its usual delay.
                scheduleSwipeHint(mRecyclerView);
            }

            @Override
            public void onPageChanged(int currentPosition) {
                boolean isSupported = PatchProxy.proxy(new Object[]{new Integer(currentPosition)}, this, changeQuickRedirect, false, 1168, new Class[]{Integer.TYPE}, Void.TYPE).isSupported;

                if (indicatorView != null) {
                    indicatorView.setCurrentPosition(currentPosition);
                }
            }

            @Override
            public void onPageSwipeStart() {
                boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1166, new Class[0], Void.TYPE).isSupported;

                // A real swipe stops the automatic hint so the two gestures do not conflict.
                cancelAutoSwipe();
            }

            @Override
            public void onPageSwiped() {
            }

            @Override
            public void onPageSwiping() {
            }
        });
        ItemTouchHelper touchHelper = new ItemTouchHelper(cardCallback);
        touchHelper.attachToRecyclerView(mRecyclerView);

        mRecyclerView.setVisibility(View.VISIBLE);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new CardLayoutManager(mRecyclerView, touchHelper, cardConfig));
        touchHelper.attachToRecyclerView(mRecyclerView);

        View recyclerMatchView = adViewHolder.getRecyclerMatchView();
        if (recyclerMatchView != null) {
            recyclerMatchView.setOnClickListener(getClickAreaListener());
        }

        // Posting waits until the RecyclerView has laid out its children. Only then can the item
        // view be found and used as the hint's touch target.
        mRecyclerView.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1169, new Class[0], Void.TYPE).isSupported;
                findRecyclerItemView(mRecyclerView, true);
                scheduleSwipeHint(mRecyclerView);
            }
        });
    }

    /**
     * Runs startSwipeHint every 2 s, starting 2 s from now, until cancelAutoSwipe stops the
     * scheduler.
     */
    private void scheduleSwipeHint(@NonNull RecyclerView recyclerView) {
        boolean isSupported = PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 1116, new Class[]{RecyclerView.class}, Void.TYPE).isSupported;
        repeatingTaskScheduler.scheduleRepeating(2000L, 2000L, new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1170, new Class[0], Void.TYPE).isSupported;
                startSwipeHint(recyclerView);
            }
        });
    }

    // 模拟一次滑动手势，提示卡片可滑动
    private void startSwipeHint(RecyclerView recyclerView) {
        boolean isSupported = PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 1118, new Class[]{RecyclerView.class}, Void.TYPE).isSupported;
        // Fakes a drag on the card list. The drag starts at the item view's bottom centre (or
        // right middle for the other orientation) and travels past the opposite edge over 1.5 s
        // with acceleration. Without a located item view it does nothing.
        if (recyclerItemView == null) {
            return;
        }
        int orientationType = 0;
        if (recyclerView.getLayoutManager() instanceof CardLayoutManager) {
            orientationType = ((CardLayoutManager) recyclerView.getLayoutManager()).getOrientationType();
        }
        int w = recyclerItemView.getWidth();
        int h = recyclerItemView.getHeight();
        final int direction = orientationType;
        final Point start;
        // For orientation type 0 the drag is vertical. For example, an item 600 px tall starts at
        // y = 570 (30 px above the bottom) and moves to −600.
        if (direction == 0) {
            start = new Point(w / 2, h - 30);
            swipeAnimator = ValueAnimator.ofInt(start.y, -h);
        } else {
            start = new Point(w - 30, h / 2);
            swipeAnimator = ValueAnimator.ofInt(start.x, -w);
        }
        // One MotionEvent is reused for the whole gesture: DOWN now, MOVE on each animation frame,
        // UP at the end, and then it is recycled.
        final MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, start.x, start.y, 0);
        recyclerView.dispatchTouchEvent(event);
        swipeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                boolean isSupported = PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1171, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported;
                int value = (Integer) animation.getAnimatedValue();
                if (direction == 0) {
                    event.setLocation(start.x, value);
                } else {
                    event.setLocation(value, start.y);
                }
                event.setAction(MotionEvent.ACTION_MOVE);
                recyclerView.dispatchTouchEvent(event);
            }
        });
        swipeAnimator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                boolean isSupported = PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1172, new Class[]{Animator.class}, Void.TYPE).isSupported;

                event.setAction(MotionEvent.ACTION_UP);
                recyclerView.dispatchTouchEvent(event);
                event.recycle();
            }
        });
        swipeAnimator.setDuration(1500L);
        swipeAnimator.setInterpolator(new AccelerateInterpolator());
        swipeAnimator.start();
    }

    /**
     * Depth-first search through the view tree for the card item view, storing a match in
     * recyclerItemView. The field is cleared only on the top-level call, so nested calls do not
     * erase a match found earlier.
     */
    private void findRecyclerItemView(ViewGroup vg, boolean reset) {
        boolean isSupported = PatchProxy.proxy(new Object[]{vg,
                new Byte(reset ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1119, new Class[]{ViewGroup.class,
                boolean.class}, Void.TYPE).isSupported;
        if (reset) {
            recyclerItemView = null;
        }
        if (vg == null) {
            return;
        }
        View v;
        for (int i = 0; i < vg.getChildCount(); i++) {
            v = vg.getChildAt(i);
            if (v != null) {
                if (v instanceof RewardTemplateRecyclerItemView) {
                    recyclerItemView = ((RewardTemplateRecyclerItemView) v);
                    return;
                } else if (v instanceof ViewGroup) {
                    findRecyclerItemView((ViewGroup) v, false);
                }
            }
        }
    }

    /**
     * Slides a hidden view down from one of its own heights above its place over 330 ms. Already
     * visible views are left as they are, so repeated calls are harmless.
     */
    private void showViewAnimated(View view) {
        boolean isSupported = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1120, new Class[]{View.class}, Void.TYPE).isSupported;
        if (view != null && view.getVisibility() != View.VISIBLE) {
            Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            translateAnimation.setDuration(330L);
            translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            view.setVisibility(View.VISIBLE);
            view.startAnimation(translateAnimation);
        }
    }

    /**
     * Manages the download-button guide animation. A running download stops it. Only the top
     * button is ever animated; the bottom button returns after the download check. If the top
     * button allows a guide, any running animation is stopped and the shared animator is pointed
     * at it and restarted.
     */
    private void showDownloadGuide(DownloadBtnView downloadView, boolean isTop) {
        boolean isSupported = PatchProxy.proxy(new Object[]{downloadView,
                new Byte(isTop ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1121, new Class[]{DownloadBtnView.class,
                Boolean.TYPE}, Void.TYPE).isSupported;
        if (downloadView == null) {
            return;
        }

        // actionHandler must exist here, so this is valid only after setAdInfo has created it.
        if (actionHandler.isDownloading()) {
            // 已经在下载中
            if (overshootAnimator != null) {
                overshootAnimator.stop();
            }
            return;
        }

        if (!isTop) {
            return;
        }

        if (!downloadView.canShowGuide(adInfo)) {
            if (overshootAnimator != null) {
                overshootAnimator.stop();
            }
        } else {
            if (overshootAnimator != null && overshootAnimator.isRunning()) {
                overshootAnimator.stop();
            }

            if (overshootAnimator == null) {
                overshootAnimator = new OvershootAnimator(false);
            }

            overshootAnimator.setTargetView(downloadView);
            overshootAnimator.start();
        }
    }

    /**
     * Loads the app icon from the local file when one exists, otherwise from the ad's asset image
     * URL. A placeholder drawable shows while loading, and an error drawable if the load fails.
     */
    private void loadIcon(ImageView actionButton) {
        boolean isSupported = PatchProxy.proxy(new Object[]{actionButton}, this, changeQuickRedirect, false, 1122, new Class[]{ImageView.class}, Void.TYPE).isSupported;
        if (actionButton != null) {
            String localIcon = adInfo.getIconLocalPath();
            if (localIcon == null) {
                localIcon = adInfo.getAssetImageUrl();
            }
            Glide.with(actionButton.getContext())
                    .load(localIcon)
                    .error(ResourceIds.getDrawableId(XorCodec.decodeXor(new byte[]{}, "")))
                    .placeholder(ResourceIds.getDrawableId(XorCodec.decodeXor(new byte[]{}, "")))
                    .into(actionButton);
        }
    }

    /**
     * Play-finished events for other ad ids are ignored. For this ad it marks the reward reached
     * and switches the countdown to the reward tip. The reward itself is delivered by the caller
     * in this view's success path through notifyReward.
     */
    @Override
    public void onPlayFinished(String adId) {
        boolean isSupported = PatchProxy.proxy(new Object[]{adId}, this, changeQuickRedirect, false, 1124, new Class[]{String.class}, Void.TYPE).isSupported;
        if (!TextUtils.equals(adId, this.adId)) return;
        rewardReached = true;
        // 结束30秒或者完成
        if (skipCountDownView != null) {
            skipCountDownView.hideCountDown();
            skipCountDownView.showRewardTip();
        }
    }

    /**
     * Loads the cached image for this ad id into the end page's two blurred background views, with
     * black on failure. Both views also act as click areas.
     */
    private void loadEndPageBackground() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1123, new Class[0], Void.TYPE).isSupported;
        if (endTemplateView == null) {
            return;
        }

        ImageView adBackgroundView = endTemplateView.getVideoBackgroundView();
        if (adBackgroundView != null) {
            Glide.with(adBackgroundView.getContext())
                    .load(AdImageLoader.getInstance().getLocalPath(adId))
                    .error(new ColorDrawable(Color.BLACK))
                    .transform(new BlurTransformation(25, BlurHelper.getBlurSampling(adInfo), true))
                    .into(adBackgroundView);
            adBackgroundView.setOnClickListener(getClickAreaListener());
        }
        ImageView videoBlurView = endTemplateView.getVideoBlurView();
        if (videoBlurView != null) {
            Glide.with(videoBlurView.getContext())
                    .load(AdImageLoader.getInstance().getLocalPath(adId))
                    .error(new ColorDrawable(Color.BLACK))
                    .transform(new BlurTransformation(25))
                    .into(videoBlurView);
            videoBlurView.setOnClickListener(getClickAreaListener());
        }
    }

    /**
     * Called once, at the end of a full setAdInfo, with this view as the host.
     */
    public interface RewardViewCreateListener {
        void onViewCreated(RewardHost host);
    }
}
