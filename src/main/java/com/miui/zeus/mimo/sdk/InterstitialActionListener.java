package com.miui.zeus.mimo.sdk;

import android.view.View;

import com.miui.zeus.mimo.sdk.view.DownloadBtnView;

/** What an interstitial's user does and what its video does, as its presenter reports them. */
public interface InterstitialActionListener {
    void onAdClick(View view, DisplaySize displaySize);

    void onAdClose(View view);

    void onVideoClick(View view);

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoEnd();

    void onShowEndPage();

    void onDownloadViewReady(DownloadBtnView downloadView);

    void onTipsAreaClick(View view);

    void onTipsActionClick(View view);

    void onTipsCloseClick(View view);

    void onVideoTipsDismiss();

    void onPrivacyClick(View view, String privacy);

    void onPermissionClick(View view, String permission);

    void onIntroductionClick(View view, String introduction);
}
