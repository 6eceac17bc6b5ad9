package com.miui.zeus.mimo.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;

/** The views of a reward ad's end card template (BaseTemplateLayout and its templates). */
public interface AdViewHolder {
    EventRecordRelativeLayout getRootLayout();

    EventRecordRelativeLayout getRootView();

    int getOrientation();

    void setScreenOrientation(int orientation);

    int getAppIconRoundingRadius();

    View getCardLayout();

    ImageView getAppIconView();

    View getBrandContainerView();

    TextView getBrandView();

    TextView getSummaryView();

    TextView getDspView();

    View getCloseBtnView();

    DownloadBtnView getDownloadView();

    MimoTemplateMarkView getMarkView();

    MimoTemplateScoreView getScoreView();

    MimoTemplateSixElementsView getSixElementsView();

    MimoTemplatePagerIndicatorView getPagerIndicatorView();

    View getRecyclerMatchView();

    RecyclerView getRecyclerView();

    ImageView getVideoBackgroundView();

    ImageView getVideoBlurView();
}
