package com.miui.zeus.mimo.sdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.ad.reward.view.RewardShakeView;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplatePSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateVideoTipsView;

/**
 * The views of a reward ad's playing template (AdTemplateLayout and its templates): the video,
 * the top card (T) and the bottom card (BR), the end page.
 */
public interface EndPageHolder {
    EventRecordRelativeLayout getRootLayout();

    EventRecordRelativeLayout getRootView();

    int getOrientation();

    void setScreenOrientation(int orientation);

    ViewGroup getMainPageView();

    ViewGroup getEndPageView();

    ViewGroup getImageVideoContainer();

    ImageView getVideoContainerBgView();

    TemplateVideoView2 getVideoView();

    ProgressBar getVideoProgressView();

    MimoTemplateVideoTipsView getVideoTipsView();

    View getVolumeBtnView();

    TextView getDspView();

    MimoTemplateSixElementsView getSixElementsView();

    ViewGroup getTCardLayout();

    ImageView getTCardAppIconView();

    TextView getTCardBrandView();

    TextView getTCardSummaryView();

    DownloadBtnView getTCardDownloadView();

    View getBRCardLayout();

    View getBRContentLayout();

    ImageView getBRCardAppIconView();

    View getBRCardBrandContainerView();

    TextView getBRCardBrandView();

    TextView getBRCardSummaryView();

    DownloadBtnView getBRCardDownloadView();

    MimoTemplateMarkView getBRCardMarkView();

    MimoTemplateScoreView getBRCardScoreView();

    int getTCardAppIconRoundingRadius();

    int getTCardLayoutRoundingRadius();

    int getBRCardAppIconRoundingRadius();

    int getBRCardLayoutRoundingRadius();

    RewardTemplatePSkipCountDownView getSkipCountDownView();

    RewardShakeView getShakeView();
}
