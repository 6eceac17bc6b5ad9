package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.AdTemplateLayout;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateVideoTipsView;

/**
 * The reward screen's main page for a video ad, built in code: the video with its progress bar,
 * skip countdown and sound button; the top card (T) that slides in after a second; the bottom
 * card (BR) with the app's icon, brand, summary, tags, score, six elements and download button; the
 * shake hint; the full-video tips; and the end page's container.
 */
public class RewardTemplatePView extends AdTemplateLayout {
    private final RelativeLayout mainPage;
    private final FrameLayout endPage;
    private final FrameLayout imageVideoContainer;
    private ProgressBar progressView;
    private RewardTemplatePSkipCountDownView skipCountDownView;
    private TextView volumeBtnView;
    private LinearLayout tCardLayout;
    private ImageView tCardIcon;
    private TextView tCardBrand;
    private TextView tCardSummary;
    private DownloadBtnView tCardDownload;
    private LinearLayout brCardLayout;
    private LinearLayout brContentLayout;
    private ImageView brCardIcon;
    private LinearLayout brBrandContainer;
    private TextView brCardBrand;
    private TextView brCardSummary;
    private MimoTemplateMarkView brMarkView;
    private MimoTemplateScoreView brScoreView;
    private DownloadBtnView brCardDownload;
    private MimoTemplateSixElementsView sixElementsView;
    private TextView dspView;
    private RewardShakeView shakeView;
    private MimoTemplateVideoTipsView videoTipsView;

    public RewardTemplatePView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        mainPage = new RelativeLayout(context);
        addView(mainPage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageVideoContainer = new FrameLayout(context);
        mainPage.addView(imageVideoContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        endPage = new FrameLayout(context);
        addView(endPage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        onFinishInflate();
    }

    @Override
    public boolean isVideoDisabled() {
        return false;
    }

    /** Builds the views over the video, as a layout's inflation would bind them. */
    @Override
    public void bindViews() {
        Context context = getContext();
        progressView = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressView.setId(View.generateViewId());
        LayoutParams progressParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        progressParams.addRule(ALIGN_PARENT_TOP);
        mainPage.addView(progressView, progressParams);

        skipCountDownView = new RewardTemplatePSkipCountDownView(context);
        LayoutParams skipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        skipParams.addRule(ALIGN_PARENT_RIGHT);
        skipParams.addRule(BELOW, progressView.getId());
        mainPage.addView(skipCountDownView, skipParams);

        volumeBtnView = label(context, "Sound", Color.WHITE);
        LayoutParams volumeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        volumeParams.addRule(ALIGN_PARENT_LEFT);
        volumeParams.addRule(BELOW, progressView.getId());
        mainPage.addView(volumeBtnView, volumeParams);

        tCardLayout = new LinearLayout(context);
        tCardLayout.setBackgroundColor(Color.WHITE);
        tCardIcon = new ImageView(context);
        tCardBrand = label(context, null, Color.BLACK);
        tCardSummary = label(context, null, Color.DKGRAY);
        tCardDownload = new DownloadBtnView(context);
        tCardLayout.addView(tCardIcon, new LinearLayout.LayoutParams(AndroidUtils.dpToPx(context, 40), AndroidUtils.dpToPx(context, 40)));
        tCardLayout.addView(tCardBrand);
        tCardLayout.addView(tCardSummary, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        tCardLayout.addView(tCardDownload);
        LayoutParams tParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tParams.addRule(BELOW, progressView.getId());
        mainPage.addView(tCardLayout, tParams);

        shakeView = new RewardShakeView(context);
        LayoutParams shakeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        shakeParams.addRule(CENTER_IN_PARENT);
        mainPage.addView(shakeView, shakeParams);

        brCardLayout = new LinearLayout(context);
        brCardLayout.setId(View.generateViewId());
        brCardLayout.setOrientation(LinearLayout.VERTICAL);
        brCardLayout.setBackgroundColor(Color.WHITE);
        brContentLayout = new LinearLayout(context);
        brCardIcon = new ImageView(context);
        brBrandContainer = new LinearLayout(context);
        brCardBrand = label(context, null, Color.BLACK);
        brBrandContainer.addView(brCardBrand, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        brCardSummary = label(context, null, Color.DKGRAY);
        brContentLayout.addView(brCardIcon, new LinearLayout.LayoutParams(AndroidUtils.dpToPx(context, 48), AndroidUtils.dpToPx(context, 48)));
        brContentLayout.addView(brBrandContainer, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        brContentLayout.addView(brCardSummary, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        brMarkView = new MimoTemplateMarkView(context);
        brScoreView = new MimoTemplateScoreView(context);
        brScoreView.setTextColor(Color.BLACK);
        brCardDownload = new DownloadBtnView(context);
        sixElementsView = new MimoTemplateSixElementsView(context);
        brCardLayout.addView(brContentLayout);
        brCardLayout.addView(brMarkView);
        brCardLayout.addView(brScoreView);
        brCardLayout.addView(brCardDownload);
        brCardLayout.addView(sixElementsView);
        LayoutParams brParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        brParams.addRule(ALIGN_PARENT_BOTTOM);
        mainPage.addView(brCardLayout, brParams);

        dspView = label(context, null, Color.WHITE);
        LayoutParams dspParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dspParams.addRule(ABOVE, brCardLayout.getId());
        mainPage.addView(dspView, dspParams);

        videoTipsView = new MimoTemplateVideoTipsView(context);
        videoTipsView.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        mainPage.addView(videoTipsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    static TextView label(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        return view;
    }

    @Override
    public ViewGroup getMainPageView() {
        return mainPage;
    }

    @Override
    public ViewGroup getEndPageView() {
        return endPage;
    }

    @Override
    public ViewGroup getImageVideoContainer() {
        return imageVideoContainer;
    }

    @Override
    public ProgressBar getVideoProgressView() {
        return progressView;
    }

    @Override
    public MimoTemplateVideoTipsView getVideoTipsView() {
        return videoTipsView;
    }

    @Override
    public View getVolumeBtnView() {
        return volumeBtnView;
    }

    @Override
    public TextView getDspView() {
        return dspView;
    }

    @Override
    public MimoTemplateSixElementsView getSixElementsView() {
        return sixElementsView;
    }

    @Override
    public ViewGroup getTCardLayout() {
        return tCardLayout;
    }

    @Override
    public ImageView getTCardAppIconView() {
        return tCardIcon;
    }

    @Override
    public TextView getTCardBrandView() {
        return tCardBrand;
    }

    @Override
    public TextView getTCardSummaryView() {
        return tCardSummary;
    }

    @Override
    public DownloadBtnView getTCardDownloadView() {
        return tCardDownload;
    }

    @Override
    public View getBRCardLayout() {
        return brCardLayout;
    }

    @Override
    public View getBRContentLayout() {
        return brContentLayout;
    }

    @Override
    public ImageView getBRCardAppIconView() {
        return brCardIcon;
    }

    @Override
    public View getBRCardBrandContainerView() {
        return brBrandContainer;
    }

    @Override
    public TextView getBRCardBrandView() {
        return brCardBrand;
    }

    @Override
    public TextView getBRCardSummaryView() {
        return brCardSummary;
    }

    @Override
    public DownloadBtnView getBRCardDownloadView() {
        return brCardDownload;
    }

    @Override
    public MimoTemplateMarkView getBRCardMarkView() {
        return brMarkView;
    }

    @Override
    public MimoTemplateScoreView getBRCardScoreView() {
        return brScoreView;
    }

    @Override
    public RewardTemplatePSkipCountDownView getSkipCountDownView() {
        return skipCountDownView;
    }

    @Override
    public RewardShakeView getShakeView() {
        return shakeView;
    }
}
