package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.BaseTemplateLayout;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.miui.zeus.mimo.sdk.view.MiMoTemplateImageView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateSixElementsView;

/**
 * The reward screen's end page, built in code: the blurred video frame behind, the app's
 * screenshots as a card stack with a page indicator, the app card (icon, brand, summary, tags,
 * score, six elements, download button) at the bottom, or at the right for a landscape ad, and
 * the close button.
 */
public class RewardTemplateEView extends BaseTemplateLayout {
    private final boolean landscape;
    private MiMoTemplateImageView backgroundView;
    private ImageView blurView;
    private RelativeLayout screenshotArea;
    private RecyclerView recyclerView;
    private MimoTemplatePagerIndicatorView indicatorView;
    private LinearLayout cardLayout;
    private ImageView iconView;
    private LinearLayout brandContainer;
    private TextView brandView;
    private TextView summaryView;
    private MimoTemplateMarkView markView;
    private MimoTemplateScoreView scoreView;
    private MimoTemplateSixElementsView sixElementsView;
    private DownloadBtnView downloadView;
    private TextView dspView;
    private TextView closeView;

    public RewardTemplateEView(Context context, boolean landscape) {
        super(context);
        this.landscape = landscape;
        onFinishInflate();
    }

    /** Builds the views, as a layout's inflation would bind them. */
    @Override
    public void initViews() {
        Context context = getContext();
        setBackgroundColor(Color.BLACK);
        blurView = new ImageView(context);
        blurView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(blurView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        backgroundView = new MiMoTemplateImageView(context);
        LayoutParams backgroundParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        backgroundParams.addRule(CENTER_IN_PARENT);
        addView(backgroundView, backgroundParams);

        cardLayout = new LinearLayout(context);
        cardLayout.setId(View.generateViewId());
        cardLayout.setOrientation(LinearLayout.VERTICAL);
        cardLayout.setBackgroundColor(Color.WHITE);
        LinearLayout header = new LinearLayout(context);
        iconView = new ImageView(context);
        brandContainer = new LinearLayout(context);
        brandView = RewardTemplatePView.label(context, null, Color.BLACK);
        brandContainer.addView(brandView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(iconView, new LinearLayout.LayoutParams(AndroidUtils.dpToPx(context, 56), AndroidUtils.dpToPx(context, 56)));
        header.addView(brandContainer, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        summaryView = RewardTemplatePView.label(context, null, Color.DKGRAY);
        markView = new MimoTemplateMarkView(context);
        scoreView = new MimoTemplateScoreView(context);
        scoreView.setTextColor(Color.BLACK);
        sixElementsView = new MimoTemplateSixElementsView(context);
        downloadView = new DownloadBtnView(context);
        cardLayout.addView(header);
        cardLayout.addView(summaryView);
        cardLayout.addView(markView);
        cardLayout.addView(scoreView);
        cardLayout.addView(sixElementsView);
        cardLayout.addView(downloadView);
        LayoutParams cardParams = new LayoutParams(landscape ? AndroidUtils.dpToPx(context, 320f) : LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        cardParams.addRule(landscape ? ALIGN_PARENT_RIGHT : ALIGN_PARENT_BOTTOM);
        cardParams.addRule(landscape ? CENTER_VERTICAL : ALIGN_PARENT_LEFT);
        addView(cardLayout, cardParams);

        screenshotArea = new RelativeLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setVisibility(GONE);
        screenshotArea.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorView = new MimoTemplatePagerIndicatorView(context);
        indicatorView.setVisibility(GONE);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        screenshotArea.addView(indicatorView, indicatorParams);
        LayoutParams areaParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        areaParams.addRule(landscape ? LEFT_OF : ABOVE, cardLayout.getId());
        addView(screenshotArea, areaParams);

        dspView = RewardTemplatePView.label(context, null, Color.WHITE);
        addView(dspView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        closeView = RewardTemplatePView.label(context, "Close", Color.WHITE);
        LayoutParams closeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        closeParams.addRule(ALIGN_PARENT_RIGHT);
        addView(closeView, closeParams);
    }

    @Override
    public View getCardLayout() {
        return cardLayout;
    }

    @Override
    public ImageView getAppIconView() {
        return iconView;
    }

    @Override
    public View getBrandContainerView() {
        return brandContainer;
    }

    @Override
    public TextView getBrandView() {
        return brandView;
    }

    @Override
    public TextView getSummaryView() {
        return summaryView;
    }

    @Override
    public TextView getDspView() {
        return dspView;
    }

    @Override
    public View getCloseBtnView() {
        return closeView;
    }

    @Override
    public DownloadBtnView getDownloadView() {
        return downloadView;
    }

    @Override
    public MimoTemplateMarkView getMarkView() {
        return markView;
    }

    @Override
    public MimoTemplateScoreView getScoreView() {
        return scoreView;
    }

    @Override
    public MimoTemplateSixElementsView getSixElementsView() {
        return sixElementsView;
    }

    @Override
    public MimoTemplatePagerIndicatorView getPagerIndicatorView() {
        return indicatorView;
    }

    @Override
    public View getRecyclerMatchView() {
        return screenshotArea;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public ImageView getVideoBackgroundView() {
        return backgroundView;
    }

    @Override
    public ImageView getVideoBlurView() {
        return blurView;
    }
}
