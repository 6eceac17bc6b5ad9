/*
 * Plays an ad's video, or shows its image on a timer when there is no video to play, and reports
 * playback progress to registered listeners and to ad event tracking. The constructor calls
 * initViews, which asks the subclass for its layout, video view and image view and attaches the
 * player callbacks. setAdInfo must run before any tracking, because event reporting reads adInfo.
 * After that, preparedListener starts the video and the progressRunnable loop on the view's
 * message queue. That loop drives progress callbacks, quartile reporting and the end of picture
 * mode, and the boolean flags keep each tracked event to a single report.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.track.AdEvent;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;
import com.miui.zeus.xiaomivideo.ZeusPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import mimo_1011.crypto.strings.StringDecoder;

/**
 * 支持视频播放和图片轮播的基础View
 * 提供设置，可视化，事件和生命周期等基础方法
 */
public abstract class BaseVideoAdView extends FrameLayout {
    private static final String TAG = "";
    private TextureVideoView videoView;
    private ImageView backgroundImage;
    private final List<VideoAdListener> listeners = new ArrayList<>();

    /**
     * Picture-mode display length in milliseconds, taken from the ad; the progress loop counts
     * elapsedTime up to it in 1000 ms steps.
     */
    private int duration;
    /**
     * Milliseconds of picture mode already shown; it is only advanced by the picture-mode branch
     * of progressRunnable.
     */
    private int elapsedTime;
    /**
     * True between onPrepared and completion or render error; the video branch of progressRunnable
     * stops reposting itself once this is false.
     */
    private boolean videoStarted;
    /**
     * Starts muted; the value is applied as volume 0 or 1 each time the player is prepared, so a
     * change made before preparation still takes effect.
     */
    public boolean muted = true;
    /**
     * Set by setAdInfo when the ad is not fast-mode and has no local video file; nothing here sets
     * it back to false.
     */
    private boolean picMode = false;
    /**
     * Result of the native player check, passed to the video view and used to pick the video URI
     * in setAdInfo and on looping.
     */
    private boolean useXiaomiPlayer;
    public BaseAdInfo adInfo;
    private File localVideoFile;
    /**
     * The default is portrait, so a first call to setOrientation with portrait returns early and
     * leaves the layout params untouched.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    /***
     * 视频播放进度埋点
     */

    private boolean q1Reported;
    /**
     * These quartile flags, like the two below, keep each tracking event to one report even though
     * progress is polled repeatedly.
     */
    private boolean q2Reported;
    private boolean q3Reported;
    /**
     * Also gates the pause and resume events, so neither is tracked before a start has been
     * reported.
     */
    private boolean videoStartReported;
    /**
     * Shared by the 95% progress check and the completion callback, so whichever fires first
     * reports the finish event and the other skips it.
     */
    private boolean finishReported;


    public BaseVideoAdView(Context context) {
        this(context, null);
    }

    public BaseVideoAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAdInfo getAdInfo() {
        return adInfo;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 视频播放事件回调
     */
    public interface VideoAdListener {
        void onCreateViewSuccess(ZeusPlayer mediaPlayer);

        void onVideoPause();

        void onVideoResume();

        void onVideoStart();

        void onVideoEnd();

        void onVideoProgressUpdate(int current, int max);

        void onVideoError();

        void onVolumeChanged(boolean mute);

        void onPicMode();

        void onPicEnd();
    }

    /**
     * All constructors end here; the listener fields of this class are already initialized when
     * initViews runs, but subclass field initializers have not run yet.
     */
    public BaseVideoAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Called from the constructor before the subclass's own fields are set, so it may only rely on
     * what it creates itself.
     */
    public abstract void initLayout(Context context);

    public abstract ImageView getBackgroundImageView();

    /**
     * Must return a non-null view: initViews, setAdInfo and setMute call it without checking.
     */
    public abstract TextureVideoView getTextureVideoView();


    /**
     * Called on every mute change and on each prepare, so the subclass can update its own mute
     * indicator.
     */
    public abstract void onMuteChanged(boolean mute);


    /**
     * Picks the player, then chooses picture or video mode: with no local file and not fast-mode,
     * the image runs on a timer; otherwise the URI goes to the player, and playback starts later
     * in onPrepared.
     */
    public void setAdInfo(BaseAdInfo ad) {
        MimoLogger.info(TAG, StringDecoder.decode(new byte[]{}, ""));
        useXiaomiPlayer = NativeLibLoader.getInstance().ensureVideoPlayerLoaded(ad);
        adInfo = ad;
        ad.setVideoPlayerType(useXiaomiPlayer ? "1" : "0");
        videoView.setUseXiaomiVideoPlayer(useXiaomiPlayer);
        localVideoFile = ad.getVideoLocalFile();
        // A fast-mode ad with no local file still plays video, but the background image below is
        // loaded for it while the video prepares.
        if (!ad.isFastModeVideo() && localVideoFile == null) {
            picMode = true;
        }

        String img = adInfo.getImgLocalPath();
        // Falls back to the asset URL only when the local image path is null or empty.
        if (TextUtils.isEmpty(img)) img = adInfo.getAssetImageUrl();


        if (picMode || localVideoFile == null) {
            //是图片模式或者没有本地视频文件，先加载背景图
            loadBackgroundImage(img);
        }
        if (picMode) {
            //只放图，不播放视频
            if (backgroundImage != null) {
                backgroundImage.setVisibility(VISIBLE);
            }
            videoView.setVisibility(GONE);
            // For example, a looper duration of 3000 gives progress updates at 0, 1000, 2000 and
            // 3000 ms, and then onPicEnd once elapsedTime reaches 4000.
            duration = (int) adInfo.getAdPictureLooperDuration();

            for (VideoAdListener listener : listeners) {
                listener.onPicMode();
            }
            trackAdEvent(AdEvent.PIC_START);
            // Removing before posting keeps a single progress loop, even if a loop is already
            // queued.
            removeCallbacks(progressRunnable);
            post(progressRunnable);
        } else {
            videoView.setShouldRequestAudioFocus(false);
            videoView.setData(adInfo.getVideoUri(useXiaomiPlayer));
        }
    }

    /**
     * Returns false for null or for an Activity that is finishing or destroyed, so Glide is not
     * started against a dead Activity; other contexts count as usable.
     */
    private boolean isContextUsable(Context context) {
        if (context == null) return false;
        if (context instanceof Activity) {
            return !ViewActivityHelper.isActivityFinishedOrDestroyed((Activity) context);
        } else {
            return true;
        }
    }

    public void setLooping(boolean loop) {
        if (videoView != null) {
            videoView.setLooping(loop);
        }
    }

    public boolean isPicMode() {
        return picMode;
    }

    public boolean isVideoPlaying() {
        return videoView != null ? videoView.isPlaying() : false;
    }

    public void setMute(boolean mute) {
        muted = mute;
        videoView.setVolume(muted ? 0f : 1f);
        onMuteChanged(muted);
    }

    /**
     * The progress loop is removed even when nothing was playing, so no stale callbacks keep
     * polling after a pause.
     */
    public void pauseVideo() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            for (VideoAdListener listener : listeners) {
                listener.onVideoPause();
            }
            if (videoStartReported) {
                trackAdEvent(AdEvent.VIDEO_PAUSE);
            }
        }
        removeCallbacks(progressRunnable);
    }

    /**
     * Clears the listeners, so callbacks arriving after release notify no one; any exception
     * during release is swallowed.
     */
    public void releaseVideo() {
        try {
            videoView.release();
            removeCallbacks(progressRunnable);
            listeners.clear();
            videoView.setOnCompletionListener(null);
            videoView.setOnPreparedListener(null);
            videoView.setOnRenderListener(null);
        } catch (Exception e) {
            // 释放时的异常忽略
        }

    }

    /**
     * Acts only when the view is not playing, and then restarts the progress loop, which
     * pauseVideo removed.
     */
    public void resumeVideo() {
        if (videoView != null && !videoView.isPlaying()) {
            videoView.resume();
            for (VideoAdListener listener : listeners) {
                listener.onVideoResume();
            }
            if (videoStartReported) {
                trackAdEvent(AdEvent.VIDEO_RESUME);
            }
            removeCallbacks(progressRunnable);
            post(progressRunnable);
        }
    }

    /**
     * A listener that is already registered (by equals) is not added twice, so it never gets
     * duplicate callbacks.
     */
    public void setOnVideoAdListener(VideoAdListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }


    private void initViews(Context context) {
        initLayout(context);//子类对于Layout的解析包含在这里面用于扩展
        videoView = getTextureVideoView();
        backgroundImage = getBackgroundImageView();
        // The view references must be fetched before the player callbacks are attached, since
        // these calls go to the returned view.
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnPreparedListener(preparedListener);
        videoView.setOnRenderListener(renderListener);
        videoView.setOnLooperListener(looperListener);
        applyMuteState();
    }

    public void applyMuteState() {
        onMuteChanged(muted);
    }

    private void hideBackgroundImage() {
        if (backgroundImage != null) {
            backgroundImage.setVisibility(GONE);
        }
    }

    /**
     * Landscape makes the video fill the height with its width wrapped; any other value fills the
     * width instead.
     */
    public void setOrientation(int newOrientation) {
        if (orientation == newOrientation) {
            return;
        }
        orientation = newOrientation;
        // The cast requires the video view to sit in a FrameLayout, or to carry FrameLayout
        // params.
        FrameLayout.LayoutParams lp = (LayoutParams) videoView.getLayoutParams();
        if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = LayoutParams.WRAP_CONTENT;
            lp.height = LayoutParams.MATCH_PARENT;
        } else {
            lp.width = LayoutParams.MATCH_PARENT;
            lp.height = LayoutParams.WRAP_CONTENT;
        }
        videoView.setLayoutParams(lp);
    }

    /**
     * A null URL or a missing image view skips loading entirely; otherwise the view is shown at
     * once and Glide is started on the UI thread.
     */
    private void loadBackgroundImage(String imgUrl) {
        if (imgUrl != null && backgroundImage != null) {
            backgroundImage.setVisibility(VISIBLE);
            ThreadUtils2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isContextUsable(getContext())) {
                        return;
                    }
                    Glide.with(getContext())
                            .load(imgUrl)
                            .into(backgroundImage);
                }
            });
        }
    }


    /**
     * Reports at most one milestone per call, in order of the else-if chain; for example, if
     * progress jumps from 10 to 80, Q1 is sent on this tick, Q2 on the next and Q3 on the one
     * after.
     */
    private void reportQuartileProgress(int progress) {
        if (progress >= 25 && !q1Reported) {
            q1Reported = true;
            trackAdEvent(AdEvent.VIDEO_Q1);
        } else if (progress >= 50 && !q2Reported) {
            q2Reported = true;
            trackAdEvent(AdEvent.VIDEO_Q2);
        } else if (progress >= 75 && !q3Reported) {
            q3Reported = true;
            trackAdEvent(AdEvent.VIDEO_Q3);
        } else if (progress >= 95 && !finishReported) {
            finishReported = true;
            trackAdEvent(AdEvent.VIDEO_FINISH);
        }
    }

    /**
     * Tags every event with whether the ad is fast-mode; adInfo must already be set.
     */
    private void trackAdEvent(AdEvent event) {
        if (adInfo.isFastModeVideo()) {
            AdEventTracker.sendEventToSession(event, adInfo, ParamBuilder.of(String.valueOf(true)));
        } else {
            AdEventTracker.sendEventToSession(event, adInfo, ParamBuilder.of(String.valueOf(false)));
        }
    }

    /**
     * On each loop the video is replayed from the same URI that setAdInfo chose for the current
     * player type.
     */
    private final TextureVideoView.LooperListener looperListener = new TextureVideoView.LooperListener() {
        @Override
        public void onLooping(ZeusPlayer zeusPlayer) {
            Uri uri = adInfo != null ? adInfo.getVideoUri(useXiaomiPlayer) : null;
            if (videoView != null && uri != null) {
                videoView.replay(uri);
            }
        }
    };
    private final TextureVideoView.CompletionListener completionListener = new TextureVideoView.CompletionListener() {
        @Override
        public void onCompletion(ZeusPlayer mediaPlayer) {
            videoStarted = false;
            for (VideoAdListener listener : listeners) {
                listener.onVideoEnd();
            }
            if (!finishReported) {
                finishReported = true;
                trackAdEvent(AdEvent.VIDEO_FINISH);
            }
        }
    };
    /**
     * Volume is set before start, so a muted ad does not play sound in the first frames.
     */
    private final TextureVideoView.PreparedListener preparedListener = new TextureVideoView.PreparedListener() {
        @Override
        public void onPrepared(ZeusPlayer mediaPlayer) {
            videoStarted = true;
            videoView.setVolume(muted ? 0f : 1f);
            applyMuteState();
            videoView.start();
            removeCallbacks(progressRunnable);
            post(progressRunnable);
            for (VideoAdListener listener : listeners) {
                listener.onVideoStart();
            }
            hideBackgroundImage();
            if (!videoStartReported) {
                videoStartReported = true;
                trackAdEvent(AdEvent.VIDEO_START);
            }
        }
    };

    /**
     * A successful render reports a non-error result with code 0, while a failed render uses the
     * player's extra code.
     */
    private final TextureVideoView.RenderListener renderListener = new TextureVideoView.RenderListener() {
        @Override
        public void onRenderSuccess(ZeusPlayer mediaPlayer) {
            for (VideoAdListener listener : listeners) {
                listener.onCreateViewSuccess(mediaPlayer);
            }
            // reportVideoResult sends nothing unless the ad is fast-mode or its local video file
            // still exists.
            reportVideoResult(false, String.valueOf(0), StringDecoder.decode(new byte[]{}, ""));
        }

        // Clearing videoStarted here lets the progress loop stop at its next run.
        @Override
        public void onRenderError(ZeusPlayer mediaPlayer, int what, int extra, Throwable e) {
            MimoLogger.error(TAG, StringDecoder.decode(new byte[]{}, "") + what
                    + StringDecoder.decode(new byte[]{}, "") + extra);
            videoStarted = false;
            for (VideoAdListener listener : listeners) {
                listener.onVideoError();
            }
            String errMsg;
            if (e != null && e.getMessage() != null) {
                errMsg = StringDecoder.decode(new byte[]{}, "") + what
                        + StringDecoder.decode(new byte[]{}, "") + extra
                        + StringDecoder.decode(new byte[]{}, "") + e.getMessage();
            } else {
                errMsg = StringDecoder.decode(new byte[]{}, "") + what
                        + StringDecoder.decode(new byte[]{}, "") + extra;
            }
            reportVideoResult(true, String.valueOf(extra), errMsg);
        }
    };
    /**
     * Two loops share this runnable: picture mode ticks every 1000 ms until elapsedTime passes
     * duration, and video mode polls every 500 ms while videoStarted holds.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (picMode && elapsedTime <= duration) {
                try {
                    for (VideoAdListener listener : listeners) {
                        listener.onVideoProgressUpdate(elapsedTime, duration);
                    }
                    // If a listener throws, this increment is skipped, so the same elapsed time is
                    // sent again on the next tick.
                    elapsedTime += 1000;

                } catch (Exception e) {
                    MimoLogger.error(TAG, StringDecoder.decode(new byte[]{}, ""), e);
                } finally {
                    // The repost happens in finally, so an exception still either ends picture
                    // mode or schedules the next tick.
                    if (elapsedTime > duration) {
                        for (VideoAdListener listener : listeners) {
                            listener.onPicEnd();
                        }
                        trackAdEvent(AdEvent.PIC_FINISH);
                    } else {
                        postDelayed(progressRunnable, 1000);
                    }
                }
            } else if (videoStarted && videoView != null) {
                try {
                    // A paused video keeps this loop polling without any reports, since the repost
                    // below happens whether or not it is playing.
                    if (videoView.isPlaying()) {
                        int curPos = videoView.getCurrentPosition();
                        if (curPos >= 0) {
                            int duration = videoView.getDuration();
                            if (duration >= 0) {
                                // Local duration shadows the field; for example, 7500 of 10000 ms
                                // gives 75, which triggers Q3 if Q1 and Q2 were already sent.
                                int curProgress = (int) (curPos * 100.0F / duration);
                                MimoLogger.debug(TAG, StringDecoder.decode(new byte[]{}, "") + curProgress
                                        + StringDecoder.decode(new byte[]{}, ""));
                                reportQuartileProgress(curProgress);
                                for (VideoAdListener listener : listeners) {
                                    listener.onVideoProgressUpdate(curPos, duration);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    MimoLogger.error(TAG, StringDecoder.decode(new byte[]{}, ""), e);
                } finally {
                    // Reposts unconditionally, so only a false videoStarted at the next run ends
                    // the video loop.
                    postDelayed(progressRunnable, 500);
                }
            }
        }
    };

    /**
     * 上报真实播放器的视频播放结果
     */
    private void reportVideoResult(boolean error, String errCode, String errMsg) {
        // Render callbacks may arrive before setAdInfo, so a null adInfo simply skips the report.
        if (adInfo == null) {
            return;
        }
        if (adInfo.isFastModeVideo()) {
            AdEventReporter.reportAdConfigEventDetail(adInfo.getUpId(), adInfo.getAdConfig(),
                    StringDecoder.decode(new byte[]{}, ""),
                    error ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""),
                    System.currentTimeMillis(), errCode, errMsg);
        } else if (localVideoFile != null && localVideoFile.exists()) {
            AdEventReporter.reportAdConfigEventDetail(adInfo.getUpId(), adInfo.getAdConfig(),
                    StringDecoder.decode(new byte[]{}, ""),
                    error ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""),
                    System.currentTimeMillis(), errCode, errMsg);
        }
    }
}
