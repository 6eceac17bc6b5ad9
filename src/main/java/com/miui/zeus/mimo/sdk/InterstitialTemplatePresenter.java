/*
 * Binds one interstitial ad's data into a prebuilt template view tree and relays the template's
 * clicks and video events to an InterstitialActionListener. The host sets the template, ad info,
 * skippable flag, image path and listener, then calls bindView once. bindView looks up each
 * optional subview, fills it from BaseAdInfo and attaches click handlers. Video progress and end
 * callbacks then drive the skip/countdown badge and progress bar. When the ad is skippable and
 * playback ends, the main page is swapped for a full-screen end page built from the same ad info.
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialPromotionController;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialFullScreenEndPageView;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.track.AdEvent;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppIconView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateVideoTipsView;
import com.miui.zeus.xiaomivideo.ZeusPlayer;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import mimo_1011.crypto.XorCodec;

/**
 * Registers itself as both the template video listener and the video ad listener, so one object
 * receives every playback callback for the view bound in bindView.
 */
public class InterstitialTemplatePresenter implements TemplateVideoView2.Listener, BaseVideoAdView.VideoAdListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Delay between icon flips in bindAppIcon, in milliseconds.
     */
    private static final int FLIP_INTERVAL_MILLIS = 3000;
    /**
     * When false, the video loops and end-of-playback callbacks never open the end page; when
     * true, playback ends in the end page and the skip button may appear.
     */
    private boolean skippable;
    /**
     * Read by almost every method without a null check, so it must be set before bindView and
     * before any playback callback arrives.
     */
    private BaseAdInfo adInfo;
    /**
     * Read at event time rather than captured, so a listener set after bindView still receives
     * clicks; only onDownloadViewReady needs it set before bindView.
     */
    private InterstitialActionListener listener;

    private TemplateVideoView2 videoView;
    private ImageView volumeBtnView;
    private ProgressBar progressView;
    private ImageView imageVideoContainerBgView;

    private ImageView videoBackgroundView;
    private ViewGroup imageVideoContainer;
    private ViewGroup adContainer;
    private ViewGroup bottomContentView;
    private InterstitialSkipCountDownView skipCountDownView;
    private ViewFlipper appIconFlipper;
    private DownloadBtnView downloadView;
    private BannerContainer templateView;
    private ImageView closeBtnView;

    /**
     * Chosen from adInfo in bindView and read again when the end page is built, so showEndPageView
     * depends on bindView having run first.
     */
    private InterstitialTemplateType templateType;

    /**
     * Playback position and length from the latest progress update, which isSkipAvailable passes
     * to the ad info to decide whether skipping is allowed yet.
     */
    private long playedMillis;
    private long durationMillis;
    private MimoTemplateScoreView scoreView;
    /**
     * Key into FrameBitmapCache for the frame that loadBackground blurs into the background views.
     */
    private String imagePath;

    public void setTemplateView(BannerContainer templateView) {
        this.templateView = templateView;
    }

    public void setSkippable(boolean skippable) {
        this.skippable = skippable;
    }

    public void setAdInfo2(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public void onPictureClick(View view) {
        PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 702, new Class[]{View.class}, Void.TYPE);
        if (listener != null) {
            listener.onAdClick(view, (DisplaySize) null);
        }
    }

    /**
     * Only forwards to the video view; the volume button's selected state is not changed here but
     * in onMuteChanged.
     */
    public void setMute2(boolean mute) {
        PatchProxy.proxy(new Object[]{mute ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 716, new Class[]{Boolean.TYPE}, Void.TYPE);
        if (videoView != null) {
            videoView.setMute(mute);
        }
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Returns a new listener on each call; every click it sees becomes an ad click with no display
     * size, using whatever listener is set at click time.
     */
    private View.OnClickListener createClickListener() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 718, new Class[0], View.OnClickListener.class);
        return new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 733, new Class[]{View.class}, Void.TYPE);
                if (listener != null) {
                    listener.onAdClick(v, (DisplaySize) null);
                }
            }
        };
    }

    private void showWithAnimation(View view) {
        PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 719, new Class[]{View.class}, Void.TYPE);
        // Relative-to-self translation that starts one full view height below the final spot and
        // slides up to it; X does not move.
        Animation animation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 1.0f, 1, 0.0f);
        animation.setDuration(330);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        // The view is made visible before the animation starts so the slide-in is not drawn on a
        // hidden view.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    public void setListener(InterstitialActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onVideoClick(View view) {
        PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 701, new Class[]{View.class}, Void.TYPE);
        if (listener != null) {
            listener.onVideoClick(view);
        }
    }

    @Override
    public void onMuteChanged(boolean isMute) {
        PatchProxy.proxy(new Object[]{isMute ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 703, new Class[]{Boolean.TYPE}, Void.TYPE);
        if (volumeBtnView != null) {
            // Selected means sound on, so the selection state is the inverse of the mute flag.
            volumeBtnView.setSelected(!isMute);
        }
    }

    @Override
    public void onCreateViewSuccess(ZeusPlayer player) {
    }

    /**
     * A picture creative ending counts the same as a video ending, but only for skippable ads;
     * otherwise nothing happens.
     */
    @Override
    public void onPicEnd() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 709, new Class[0], Void.TYPE);
        if (skippable) {
            onVideoCompleted();
        }
    }

    /**
     * A picture creative has no sound or timeline, so the volume button and progress bar are
     * hidden.
     */
    @Override
    public void onPicMode() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 710, new Class[0], Void.TYPE);
        if (volumeBtnView != null) {
            volumeBtnView.setVisibility(View.GONE);
        }
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVideoEnd() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 705, new Class[0], Void.TYPE);
        // Filled to 100 before the skippable check, so a looping ad also shows a full bar at each
        // end.
        if (progressView != null) {
            progressView.setProgress(100);
        }
        if (skippable) {
            onVideoCompleted();
        }
    }

    @Override
    public void onVideoError() {
    }

    @Override
    public void onVideoPause() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 707, new Class[0], Void.TYPE);
        if (listener != null) {
            listener.onVideoPause();
        }
    }

    @Override
    public void onVideoProgressUpdate(int currentMills, int totalMills) {
        PatchProxy.proxy(new Object[]{Integer.valueOf(currentMills), Integer.valueOf(totalMills)}, this, changeQuickRedirect, false, 704, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        // Stored for isSkipAvailable, which reads them on every update and when the skip badge is
        // tapped.
        playedMillis = currentMills;
        durationMillis = totalMills;
        // Remaining time, clamped at zero so a position past the duration never shows a negative
        // countdown.
        int value = Math.max(totalMills - currentMills, 0);
        double d = value / 1000.0d;
        // Rounds remaining seconds to a whole number: total 15000 and current 3400 give 11600 ms,
        // 11.6 s, shown as 12.
        String htmlEntity = String.valueOf(Math.round((double) Math.round(d)));
        if (skipCountDownView != null) {
            // Re-evaluated on every tick, so the badge switches from countdown to skip once the ad
            // info allows it; it is also made visible here even if bindView hid it.
            if (isSkipAvailable()) {
                skipCountDownView.showSkip();
            } else {
                skipCountDownView.showCountDown();
            }
            skipCountDownView.setCountDown(htmlEntity);
            skipCountDownView.setVisibility(0);
        }
        if (progressView != null) {
            // Integer percentage of playback: 3400 of 15000 ms gives 340000 / 15000 = 22.
            progressView.setProgress((currentMills * 100) / totalMills);
        }
    }

    @Override
    public void onVideoResume() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 708, new Class[0], Void.TYPE);
        if (listener != null) {
            listener.onVideoResume();
        }
    }

    @Override
    public void onVideoStart() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 706, new Class[0], Void.TYPE);
        // Clears the played position for a new run; durationMillis keeps its last value until the
        // next progress update.
        playedMillis = 0L;
        if (listener != null) {
            listener.onVideoStart();
        }
    }

    @Override
    public void onVolumeChanged(boolean isMute) {
    }

    /**
     * False unless the ad is skippable and has ad info; the decision itself is left to the ad
     * info, using the last recorded played and total milliseconds, both zero before the first
     * progress update.
     */
    private boolean isSkipAvailable() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 711, new Class[0], Boolean.TYPE);
        if (skippable) {
            if (adInfo != null) {
                return adInfo.isShowSkipButton(playedMillis, durationMillis);
            }
            return false;
        }
        return false;
    }

    /**
     * Shared end path for picture and video creatives: tell the listener playback ended, fill the
     * progress bar, then try to open the end page.
     */
    private void onVideoCompleted() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 715, new Class[0], Void.TYPE);
        if (listener != null) {
            listener.onVideoEnd();
        }
        if (progressView != null) {
            progressView.setProgress(100);
        }
        finishAdPlayback();
    }

    private void finishAdPlayback() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 713, new Class[0], Void.TYPE);
        // Opens the end page only when a video view was bound and the ad is skippable; the video
        // is released first, then the listener is told, the page is built and an END_PAGE_VIEW
        // event is sent.
        if (videoView != null && skippable) {
            videoView.releaseVideo();
            if (listener != null) {
                listener.onShowEndPage();
            }
            showEndPageView();
            AdEventTracker.sendEvent(AdEvent.END_PAGE_VIEW, adInfo);
        }
    }

    /**
     * Must run after setTemplateView and setAdInfo2; with either missing it does nothing. Each
     * subview getter may return null, and every block checks for that, so a template can leave out
     * any subview.
     */
    public void bindView() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 700, new Class[0], Void.TYPE);
        if (adInfo == null || templateView == null) {
            return;
        }
        // Hidden now and shown by the posted runnable below, so the container appears only after
        // this method has finished binding the other subviews.
        templateView.setVisible(false);
        templateView.setOnPromotionViewClickListener(new InterstitialPromotionController.OnPromotionViewClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPromotionViewClick(View v, DisplaySize displaySize) {
                PatchProxy.proxy(new Object[]{v, displaySize}, this, changeQuickRedirect, false, 727, new Class[]{View.class, DisplaySize.class}, Void.TYPE);
                if (listener != null) {
                    listener.onAdClick(v, displaySize);
                }
            }
        });
        templateType = InterstitialTemplateType.typeOf(adInfo);
        this.imageVideoContainer = templateView.getImageVideoContainer();
        this.adContainer = templateView.getAdContainer();
        // Posted to the UI thread queue, so the ad info is bound and the container shown only
        // after the current pass, including the rest of bindView, has finished.
        adContainer.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 734, new Class[0], Void.TYPE);
                if (templateView != null) {
                    templateView.bindAdInfo(adInfo);
                    templateView.setVisible(true);
                }
            }
        });
        this.volumeBtnView = templateView.getVolumeBtnView();
        if (volumeBtnView != null) {
            volumeBtnView.setVisibility(View.VISIBLE);
        }
        this.progressView = templateView.getVideoProgressView();
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
        this.videoView = templateView.getVideoView();
        if (videoView != null) {
            videoView.setVisibility(View.VISIBLE);
            videoView.setTemplateVideoListener(this);
            videoView.setOnVideoAdListener(this);
            // Non-skippable ads loop, which is why their end callbacks never lead to the end page.
            videoView.setLooping(!skippable);
            videoView.setAdInfo(adInfo);
        }
        this.skipCountDownView = templateView.getSkipCountDownView();
        if (skipCountDownView != null) {
            // Hidden unless the ad is a fast-mode video; the first progress update makes it
            // visible again in any case.
            if (!adInfo.isFastModeVideo()) {
                skipCountDownView.setVisibility(8);
            }
            skipCountDownView.setOnItemClickListener(new InterstitialSkipCountDownView.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAdClick(View v) {
                    PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 735, new Class[]{View.class}, Void.TYPE);
                    createClickListener().onClick(v);
                }

                @Override
                public void onSkipClick(View v) {
                    PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 736, new Class[]{View.class}, Void.TYPE);
                    // Before skipping is allowed the badge still reacts, but as an ad click; once
                    // allowed, it closes the ad through handleEndClick.
                    if (isSkipAvailable()) {
                        handleEndClick(v);
                    } else if (listener != null) {
                        listener.onAdClick(v, (DisplaySize) null);
                    }
                }
            });
        }
        this.closeBtnView = templateView.getCloseBtnView();
        // In night mode the close button image is swapped for a drawable resolved by name through
        // ResourceIds.
        if (closeBtnView != null && AndroidUtils.isNightMode(closeBtnView.getContext())) {
            closeBtnView.setImageBitmap(BitmapFactory.decodeResource(closeBtnView.getContext().getResources(), ResourceIds.getDrawableId(XorCodec.decodeXor(new byte[]{}, ""))));
        }
        this.scoreView = templateView.getScoreView();
        if (scoreView != null) {
            scoreView.setRating(adInfo.getAppRatingScore(), adInfo.getAppCommentNum());
            // Shown only for non-skippable ads; the score block further down sets rating and
            // visibility again on the view it gets from getScoreView.
            scoreView.setVisibility(skippable ? View.GONE : View.VISIBLE);
        }
        this.videoBackgroundView = templateView.getVideoBackgroundView();
        if (videoBackgroundView != null) {
            loadBackground(videoBackgroundView);
        }
        this.imageVideoContainerBgView = templateView.getImageVideoContainerBgView();
        if (imageVideoContainerBgView != null) {
            imageVideoContainerBgView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 737, new Class[]{View.class}, Void.TYPE);
                    // Clicks on the media background are tagged with a click-area type before
                    // dispatch, so the receiver can tell picture, inline video and full-screen
                    // video clicks apart.
                    if (videoView == null) {
                        return;
                    }
                    if (videoView.isPicMode()) {
                        ViewUtils.setClickAreaType(v, ClickAreaType.TYPE_PICTURE);
                        createClickListener().onClick(v);
                    } else {
                        // Skippable ads report a full-screen video click, looping ads an inline
                        // video click; both go to listener.onVideoClick, not onAdClick.
                        ViewUtils.setClickAreaType(v, skippable ? ClickAreaType.TYPE_FULL_VIDEO : ClickAreaType.TYPE_VIDEO);
                        onVideoClick(v);
                    }
                }
            });
            loadBackground(imageVideoContainerBgView);
        }
        this.bottomContentView = templateView.getBottomContentView();
        if (bottomContentView != null) {
            bottomContentView.setVisibility(View.VISIBLE);
            // Made visible first, then animated on a later UI pass so the slide-up runs once the
            // view is laid out.
            bottomContentView.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 738, new Class[0], Void.TYPE);
                    showWithAnimation(bottomContentView);
                }
            });
        }
        this.appIconFlipper = templateView.getAppIconView();
        if (appIconFlipper != null) {
            // Auto-flip is requested here; bindAppIcon still stops flipping when the ad has a
            // promotion.
            bindAppIcon(appIconFlipper, templateView.getAppIconRoundingRadius(), true, createClickListener());
        }
        this.downloadView = templateView.getDownloadView();
        if (downloadView != null) {
            downloadView.bindAdInfo(adInfo, false, true);
            // Raised above other content when the ad carries a promotion, presumably so the
            // promotion layout does not hide it.
            downloadView.setBringToFront(InterstitialPromotionController.hasPromotion(adInfo));
            // Called once, at bind time, so only a listener set before bindView receives the ready
            // download button.
            if (listener != null) {
                listener.onDownloadViewReady(downloadView);
            }
        }
        ImageView iconImageView = templateView.getIconImageView();
        if (iconImageView != null) {
            bindIconView(iconImageView, templateView.getAppIconRoundingRadius(), createClickListener());
        }
        TextView brandView = templateView.getBrandView();
        if (brandView != null) {
            // Hidden when the app name is empty; the name is also stored as the view's tag.
            brandView.setVisibility(TextUtils.isEmpty(adInfo.getTemplateAppName()) ? 8 : 0);
            brandView.setTag(adInfo.getTemplateAppName());
            brandView.setText(adInfo.getTemplateAppName());
        }
        TextView summaryView = templateView.getSummaryView();
        if (summaryView != null) {
            summaryView.setVisibility(TextUtils.isEmpty(adInfo.getSummary()) ? 8 : 0);
            summaryView.setText(adInfo.getSummary());
        }
        MimoTemplateAppInfoView appInfoView = templateView.getAppInfoView();
        if (appInfoView != null) {
            appInfoView.setAppInfo(adInfo.getTotalDownloadNum(), adInfo.getApkSize());
        }
        MimoTemplateMarkView markView = templateView.getMarkView();
        if (markView != null) {
            markView.setMark(adInfo.getAppTags());
        }
        MimoTemplateScoreView scoreView2 = templateView.getScoreView();
        if (scoreView2 != null) {
            // The horizontal template 8 layout shows only the rating, passing null for the comment
            // count.
            if (templateType == InterstitialTemplateType.TEMPLATE_8_HORIZONTAL) {
                scoreView2.setRating(adInfo.getAppRatingScore(), null);
            } else {
                scoreView2.setRating(adInfo.getAppRatingScore(), adInfo.getAppCommentNum());
            }
            // Hidden only for xenomorph-type templates on ads that are not app downloads; every
            // other case shows the score.
            if (!templateType.isXenomorpType() || adInfo.isAppDownloadAd()) {
                scoreView2.setVisibility(View.VISIBLE);
            } else {
                scoreView2.setVisibility(View.GONE);
            }
        }
        TextView dspView = templateView.getDspView();
        if (dspView != null) {
            dspView.setText(adInfo.getAdMarkSpannable());
        }
        // The end page download button is bound now, even though the end page is shown only after
        // playback ends.
        InterstitialFullScreenEndPageView endPageView = templateView.getEndPageView();
        if (endPageView != null) {
            DownloadBtnView downloadView2 = endPageView.getDownloadView();
            if (downloadView2 != null) {
                downloadView2.bindAdInfo(adInfo, false, true);
                downloadView2.setOnClickListener(createClickListener());
            }
        }
        MimoTemplateVideoTipsView videoTipsView = templateView.getVideoTipsView();
        if (videoTipsView != null) {
            videoTipsView.setAdInfo(adInfo);
            // Tips view events are forwarded to the listener unchanged.
            videoTipsView.setOnDismissListener(new MimoTemplateVideoTipsView.OnDismissListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDismiss() {
                    PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 739, new Class[0], Void.TYPE);
                    if (listener != null) {
                        listener.onVideoTipsDismiss();
                    }
                }
            });
            videoTipsView.setOnItemClickListener(new MimoTemplateVideoTipsView.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTipsAreaClick(View view) {
                    PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 741, new Class[]{View.class}, Void.TYPE);
                    if (listener != null) {
                        listener.onTipsAreaClick(view);
                    }
                }

                @Override
                public void onTipsActionClick(View view) {
                    PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 742, new Class[]{View.class}, Void.TYPE);
                    if (listener != null) {
                        listener.onTipsActionClick(view);
                    }
                }

                @Override
                public void onTipsCloseClick(View view) {
                    PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 740, new Class[]{View.class}, Void.TYPE);
                    if (listener != null) {
                        listener.onTipsCloseClick(view);
                    }
                }

                @Override
                public void onPrivacyClick(View view, String deeplinkUrl) {
                    PatchProxy.proxy(new Object[]{view, deeplinkUrl}, this, changeQuickRedirect, false, 743, new Class[]{View.class, String.class}, Void.TYPE);
                    if (listener != null) {
                        listener.onPrivacyClick(view, deeplinkUrl);
                    }
                }

                @Override
                public void onPermissionClick(View view, String webUrl) {
                    PatchProxy.proxy(new Object[]{view, webUrl}, this, changeQuickRedirect, false, 745, new Class[]{View.class, String.class}, Void.TYPE);
                    if (listener != null) {
                        listener.onPermissionClick(view, webUrl);
                    }
                }

                @Override
                public void onIntroductionClick(View view, String clipContent) {
                    PatchProxy.proxy(new Object[]{view, clipContent}, this, changeQuickRedirect, false, 744, new Class[]{View.class, String.class}, Void.TYPE);
                    if (listener != null) {
                        listener.onIntroductionClick(view, clipContent);
                    }
                }
            });
        }
        MimoTemplateSixElementsView sixElementsView = templateView.getSixElementsView();
        if (sixElementsView != null) {
            sixElementsView.setVisibility(adInfo.isUseAppElements() ? View.VISIBLE : View.GONE);
            // The last argument is true for every template type except the xenomorph types.
            sixElementsView.setElements(adInfo.getAppName(), adInfo.getAppDeveloper(), adInfo.getAppVersion(), adInfo.getAppPrivacy(), adInfo.getAppPermission(), adInfo.getAppIntroduction(), !templateType.isXenomorpType());
            sixElementsView.setOnItemClickListener(new MimoTemplateSixElementsView.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPermissionClick(View view, String formId) {
                    PatchProxy.proxy(new Object[]{view, formId}, this, changeQuickRedirect, false, 748, new Class[]{View.class, String.class}, Void.TYPE);
                    if (listener != null) {
                        listener.onPermissionClick(view, formId);
                    }
                }

                @Override
                public void onIntroductionClick(View view, String formId) {
                    PatchProxy.proxy(new Object[]{view, formId}, this, changeQuickRedirect, false, 747, new Class[]{View.class, String.class}, Void.TYPE);
                    if (listener != null) {
                        listener.onIntroductionClick(view, formId);
                    }
                }

                @Override
                public void onPrivacyClick(View view, String formId) {
                    PatchProxy.proxy(new Object[]{view, formId}, this, changeQuickRedirect, false, 746, new Class[]{View.class, String.class}, Void.TYPE);
                    if (listener != null) {
                        listener.onPrivacyClick(view, formId);
                    }
                }
            });
        }
        // The close button releases the video before reporting the close, so playback stops even
        // if the listener does nothing.
        bindClick(closeBtnView, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 749, new Class[]{View.class}, Void.TYPE);
                if (videoView != null) {
                    videoView.releaseVideo();
                }
                if (listener != null) {
                    listener.onAdClose(v);
                }
            }
        });
        // Toggles against the video view's current muted flag rather than a copy kept here.
        bindClick(volumeBtnView, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 728, new Class[]{View.class}, Void.TYPE);
                if (videoView != null) {
                    setMute2(!videoView.muted);
                }
            }
        });
        // Each view gets its own ad-click listener; these calls replace any click listener the
        // same views were given earlier in this method, such as the one set on the icon flipper in
        // bindAppIcon.
        bindClick(videoBackgroundView, createClickListener());
        bindClick(imageVideoContainer, createClickListener());
        bindClick(adContainer, createClickListener());
        bindClick(templateView.getBottomContentView(), createClickListener());
        bindClick(downloadView, createClickListener());
        bindClick(appIconFlipper, createClickListener());
        bindClick(brandView, createClickListener());
        bindClick(summaryView, createClickListener());
        bindClick(dspView, createClickListener());
    }

    /**
     * Builds the end page from the same ad info as the main page and swaps it in; expects
     * templateView, adInfo and templateType already set by bindView.
     */
    private void showEndPageView() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 714, new Class[0], Void.TYPE);
        // The main page is hidden first so only the end page remains visible.
        View mainPageView = templateView.getMainPageView();
        if (mainPageView != null) {
            mainPageView.setVisibility(View.GONE);
        }
        InterstitialFullScreenEndPageView endPageView = templateView.getEndPageView();
        if (endPageView != null) {
            ImageView appIconView = endPageView.getAppIconView();
            if (appIconView != null) {
                String path = adInfo.getIconLocalPath();
                String obj = path;
                if (path == null) {
                    obj = adInfo.getIconUrl();
                }
                // Uses the local icon file when present, else the icon URL, with named drawables
                // as error image and placeholder.
                Glide.with(appIconView.getContext()).load(obj).error(ResourceIds.getDrawableId(XorCodec.decodeXor(new byte[]{}, ""))).placeholder(ResourceIds.getDrawableId(XorCodec.decodeXor(new byte[]{}, ""))).into(appIconView);
            }
            ImageView bgView = endPageView.getBgView();
            if (bgView != null) {
                loadBackground(bgView);
            }
            TextView dspView = endPageView.getDspView();
            if (dspView != null) {
                dspView.setText(adInfo.getAdMarkSpannable());
            }
            // The end page close button only reports the close; the video was already released in
            // finishAdPlayback.
            ImageView closeView = endPageView.getCloseView();
            ViewGroup bannerLayout = endPageView.getBannerLayout();
            TextView brandView = endPageView.getBrandView();
            if (brandView != null) {
                brandView.setVisibility(TextUtils.isEmpty(adInfo.getTemplateAppName()) ? 8 : 0);
                brandView.setTag(adInfo.getTemplateAppName());
                brandView.setText(adInfo.getTemplateAppName());
            }
            TextView summaryView = endPageView.getSummaryView();
            if (summaryView != null) {
                summaryView.setVisibility(TextUtils.isEmpty(adInfo.getSummary()) ? 8 : 0);
                summaryView.setText(adInfo.getSummary());
            }
            MimoTemplateScoreView scoreView2 = endPageView.getScoreView();
            if (scoreView2 != null) {
                scoreView2.setRating(adInfo.getAppRatingScore(), adInfo.getAppCommentNum());
            }
            MimoTemplateMarkView markView = endPageView.getMarkView();
            if (markView != null) {
                markView.setMark(adInfo.getAppTags());
            }
            MimoTemplateSixElementsView sixElementsView = endPageView.getSixElementsView();
            if (sixElementsView != null) {
                sixElementsView.setVisibility(adInfo.isUseAppElements() ? View.VISIBLE : View.GONE);
                sixElementsView.setElements(adInfo.getAppName(), adInfo.getAppDeveloper(), adInfo.getAppVersion(), adInfo.getAppPrivacy(), adInfo.getAppPermission(), adInfo.getAppIntroduction(), !templateType.isXenomorpType());
                sixElementsView.setOnItemClickListener(new MimoTemplateSixElementsView.OnItemClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onPermissionClick(View view, String formId) {
                        PatchProxy.proxy(new Object[]{view, formId}, this, changeQuickRedirect, false, 731, new Class[]{View.class, String.class}, Void.TYPE);
                        if (listener != null) {
                            listener.onPermissionClick(view, formId);
                        }
                    }

                    @Override
                    public void onIntroductionClick(View view, String formId) {
                        PatchProxy.proxy(new Object[]{view, formId}, this, changeQuickRedirect, false, 730, new Class[]{View.class, String.class}, Void.TYPE);
                        if (listener != null) {
                            listener.onIntroductionClick(view, formId);
                        }
                    }

                    @Override
                    public void onPrivacyClick(View view, String formId) {
                        PatchProxy.proxy(new Object[]{view, formId}, this, changeQuickRedirect, false, 729, new Class[]{View.class, String.class}, Void.TYPE);
                        if (listener != null) {
                            listener.onPrivacyClick(view, formId);
                        }
                    }
                });
            }
            // Most end-page views, including the score, mark and banner layout, act as ad clicks.
            bindClick(appIconView, createClickListener());
            bindClick(bgView, createClickListener());
            bindClick(dspView, createClickListener());
            bindClick(brandView, createClickListener());
            bindClick(summaryView, createClickListener());
            bindClick(scoreView2, createClickListener());
            bindClick(markView, createClickListener());
            bindClick(bannerLayout, createClickListener());
            bindClick(closeView, new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 732, new Class[]{View.class}, Void.TYPE);
                    if (listener != null) {
                        listener.onAdClose(v);
                    }
                }
            });
            // Shown only after all end-page content and listeners are in place.
            endPageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null-safe wrapper, since any template subview may be absent.
     */
    private void bindClick(View view, View.OnClickListener listener) {
        PatchProxy.proxy(new Object[]{view, listener}, this, changeQuickRedirect, false, 717, new Class[]{View.class, View.OnClickListener.class}, Void.TYPE);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Clears the flipper first so repeated binding does not pile up children, then adds two views
     * with the same icon so the flipper has something to alternate between. Reads adInfo without a
     * null check.
     */
    public void bindAppIcon(ViewFlipper flipper, int radius, final boolean autoFlip, View.OnClickListener listener) {
        PatchProxy.proxy(new Object[]{flipper, Integer.valueOf(radius), autoFlip ? (byte) 1 : (byte) 0, listener}, this, changeQuickRedirect, false, 720, new Class[]{ViewFlipper.class, Integer.TYPE, Boolean.TYPE, View.OnClickListener.class}, Void.TYPE);
        if (flipper == null) {
            return;
        }
        flipper.setOnClickListener(listener);
        flipper.removeAllViews();
        String iconLocalPath = adInfo.getIconLocalPath();
        if (iconLocalPath == null) {
            iconLocalPath = adInfo.getIconUrl();
        }
        // Two copies of one icon: flipping between them gives a periodic animation without
        // changing the image.
        for (int i2 = 0; i2 < 2; i2++) {
            MimoTemplateAppIconView appIconView = MimoTemplateAppIconView.create(flipper);
            appIconView.setIcon(iconLocalPath, radius);
            flipper.addView(appIconView);
        }
        // Flips every three seconds only when auto-flip is requested and the ad has no promotion;
        // otherwise any running flip is stopped.
        if (autoFlip && !InterstitialPromotionController.hasPromotion(adInfo)) {
            flipper.setFlipInterval(FLIP_INTERVAL_MILLIS);
            flipper.startFlipping();
        } else {
            flipper.stopFlipping();
        }
    }

    /**
     * Shows the app icon with rounded corners only for app download ads; any other ad hides the
     * view and leaves its click listener unset.
     */
    public void bindIconView(ImageView imageView, int radius, View.OnClickListener listener) {
        PatchProxy.proxy(new Object[]{imageView, Integer.valueOf(radius), listener}, this, changeQuickRedirect, false, 721, new Class[]{ImageView.class, Integer.TYPE, View.OnClickListener.class}, Void.TYPE);
        if (imageView == null) {
            return;
        }
        if (!adInfo.isAppDownloadAd()) {
            imageView.setVisibility(8);
            return;
        }
        imageView.setVisibility(0);
        // A transparent background, so the rounded-corner icon is not drawn on a leftover fill.
        imageView.setBackgroundColor(0);
        imageView.setOnClickListener(listener);
        String iconLocalPath = adInfo.getIconLocalPath();
        String obj = iconLocalPath;
        if (iconLocalPath == null) {
            obj = adInfo.getIconUrl();
        }
        // Same local-path-then-URL source as the end page icon, rounded by the given radius in
        // pixels.
        Glide.with(imageView.getContext()).load(obj).error(ResourceIds.getDrawableId(XorCodec.decodeXor(new byte[]{}, ""))).placeholder(ResourceIds.getDrawableId(XorCodec.decodeXor(new byte[]{}, ""))).transform(new RoundedCorners(radius)).into(imageView);
    }

    private void loadBackground(ImageView imageView) {
        PatchProxy.proxy(new Object[]{imageView}, this, changeQuickRedirect, false, 722, new Class[]{ImageView.class}, Void.TYPE);
        if (imageView == null) {
            return;
        }
        // Loads the cached frame for imagePath, blurred; if loading fails the view falls back to
        // opaque black, the ARGB value 0xFF000000.
        Glide.with(imageView.getContext()).load(FrameBitmapCache.getInstance().getBitmap(imagePath)).transform(new BlurTransformation()).error(new ColorDrawable(-16777216)).into(imageView);
    }

    /**
     * Used by the skip badge once skipping is allowed: stops and hides the video, then reports a
     * close rather than opening the end page.
     */
    private void handleEndClick(View view) {
        PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 712, new Class[]{View.class}, Void.TYPE);
        if (videoView != null) {
            videoView.releaseVideo();
            videoView.setVisibility(8);
        }
        if (listener != null) {
            listener.onAdClose(view);
        }
    }
}
