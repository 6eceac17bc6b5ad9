package com.miui.zeus.mimo.sdk.ad.interstitial.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;

/** The page after a full-screen interstitial's video: background, close, and a banner with the app and its button. */
public class InterstitialFullScreenEndPageView extends FrameLayout {
    private final ImageView bgView;
    private final ImageView closeView;
    private final LinearLayout bannerLayout;
    private final ImageView appIconView;
    private final TextView brandView;
    private final TextView summaryView;
    private final TextView dspView;
    private final MimoTemplateMarkView markView;
    private final MimoTemplateScoreView scoreView;
    private final MimoTemplateSixElementsView sixElementsView;
    private final DownloadBtnView downloadView;

    public InterstitialFullScreenEndPageView(Context context) {
        this(context, null);
    }

    public InterstitialFullScreenEndPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgView = new ImageView(context);
        addView(bgView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bannerLayout = new LinearLayout(context);
        bannerLayout.setOrientation(LinearLayout.VERTICAL);
        appIconView = new ImageView(context);
        brandView = new TextView(context);
        summaryView = new TextView(context);
        dspView = new TextView(context);
        markView = new MimoTemplateMarkView(context);
        scoreView = new MimoTemplateScoreView(context);
        sixElementsView = new MimoTemplateSixElementsView(context);
        downloadView = new DownloadBtnView(context);
        bannerLayout.addView(appIconView);
        bannerLayout.addView(brandView);
        bannerLayout.addView(summaryView);
        bannerLayout.addView(markView);
        bannerLayout.addView(scoreView);
        bannerLayout.addView(sixElementsView);
        bannerLayout.addView(downloadView);
        bannerLayout.addView(dspView);
        addView(bannerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        closeView = new ImageView(context);
        closeView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.END));
    }

    public ImageView getBgView() { return bgView; }
    public ImageView getCloseView() { return closeView; }
    public ViewGroup getBannerLayout() { return bannerLayout; }
    public ImageView getAppIconView() { return appIconView; }
    public TextView getBrandView() { return brandView; }
    public TextView getSummaryView() { return summaryView; }
    public TextView getDspView() { return dspView; }
    public MimoTemplateMarkView getMarkView() { return markView; }
    public MimoTemplateScoreView getScoreView() { return scoreView; }
    public MimoTemplateSixElementsView getSixElementsView() { return sixElementsView; }
    public DownloadBtnView getDownloadView() { return downloadView; }
}
