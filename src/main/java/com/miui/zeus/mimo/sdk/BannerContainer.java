package com.miui.zeus.mimo.sdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialPromotionController;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialResType;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialFullScreenEndPageView;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateVideoTipsView;

/** An interstitial template's views, as the presenter binds them (NativeVideoAdPresenter and its templates). */
public interface BannerContainer {
    void bindAdInfo(BaseAdInfo adInfo);

    void setVisible(boolean visible);

    void setOnPromotionViewClickListener(InterstitialPromotionController.OnPromotionViewClickListener listener);

    int getAppIconRoundingRadius();

    ViewGroup getAdContainer();

    ViewGroup getRootViewGroup();

    void applyOrientation(int orientation, InterstitialResType resType);

    boolean isVideoPlaying();

    View getTopOtherView();

    View getBrandViewContainer();

    ImageView getImageView();

    ViewGroup getMainPageView();

    InterstitialFullScreenEndPageView getEndPageView();

    ViewGroup getBottomContentView();

    ViewGroup getImageVideoContainer();

    ImageView getImageVideoContainerBgView();

    ImageView getVideoBackgroundView();

    ImageView getIconImageView();

    ViewFlipper getAppIconView();

    MimoTemplateAppInfoView getAppInfoView();

    TextView getBrandView();

    TextView getSummaryView();

    TextView getDspView();

    ImageView getCloseBtnView();

    DownloadBtnView getDownloadView();

    MimoTemplateMarkView getMarkView();

    MimoTemplateScoreView getScoreView();

    MimoTemplateSixElementsView getSixElementsView();

    InterstitialSkipCountDownView getSkipCountDownView();

    ProgressBar getVideoProgressView();

    MimoTemplateVideoTipsView getVideoTipsView();

    TemplateVideoView2 getVideoView();

    ImageView getVolumeBtnView();
}
