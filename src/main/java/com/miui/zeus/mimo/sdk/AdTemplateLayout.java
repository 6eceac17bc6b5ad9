/*
 * Base layout for template ads. Once inflated, it lets a subclass bind its views and then clips
 * the BR card, the T card and each card's app icon to rounded outlines. While measuring, it
 * narrows the brand label to the width of the text kept in its tag. It builds the video player and
 * its background image only when first asked for them, and places both in the subclass's
 * image/video container. The orientation given to setScreenOrientation is stored and used to place
 * the video tips container; subclasses supply the views through the holder getters and decide
 * whether video is allowed.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateVideoTipsView;

/**
 * <li>类描述：AdTemplateLayout 模板广告的布局
 */
public abstract class AdTemplateLayout extends EventRecordRelativeLayout implements EndPageHolder {

    /**
     * Created on the first getVideoView call and reused after that; it stays null while video is
     * disabled.
     */
    private TemplateVideoView2 videoView;

    /**
     * Assigned together with videoView, so it is null until getVideoView first builds the player;
     * getVideoContainerBgView returns it.
     */
    public ImageView videoBackgroundView;

    /**
     * Holds a Configuration orientation constant; setScreenOrientation treats only
     * ORIENTATION_LANDSCAPE specially.
     */
    public int screenOrientation;

    public AdTemplateLayout(Context context) {
        super(context);
    }

    public AdTemplateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdTemplateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 是否禁用素材中的视频
    public abstract boolean isVideoDisabled();

    // 绑定组件
    public abstract void bindViews();

    /**
     * Returns the pixel width the text would take with the view's current paint, or 0 when the
     * view or its paint is missing, so callers can compare it with a measured width without null
     * checks.
     */
    private float measureTextWidth(TextView textView, String text) {
        if (textView == null) {
            return 0F;
        }
        // 计算预期宽度
        Paint textPaint = textView.getPaint();
        if (textPaint == null) {
            return 0F;
        }
        return textPaint.measureText(text);
    }

    public int getOrientation() {
        return this.screenOrientation;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // bindViews must run first, because each apply call below fetches its view through the
        // getters; any view still null is skipped.
        bindViews();
        applyBRCardAppIconOutline();
        applyBRCardLayoutOutline();
        applyTCardAppIconOutline();
        applyTCardLayoutOutline();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void applyBRCardAppIconOutline() {
        View brCardAppIcon = getBRCardAppIconView();
        if (brCardAppIcon == null) {
            return;
        }
        int appIconRadius = getBRCardAppIconRoundingRadius();
        // setClipToOutline(true) makes the view's drawing clip to the outline the provider
        // supplies; without it the outline would only shape shadows, not the content.
        brCardAppIcon.setOutlineProvider(new RoundRectOutlineProvider(appIconRadius));
        brCardAppIcon.setClipToOutline(true);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void applyBRCardLayoutOutline() {
        View brCardLayout = getBRCardLayout();
        if (brCardLayout == null) {
            return;
        }
        int cardRadius = getBRCardLayoutRoundingRadius();
        brCardLayout.setOutlineProvider(new RoundRectOutlineProvider(cardRadius));
        brCardLayout.setClipToOutline(true);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void applyTCardAppIconOutline() {
        View tcardAppIcon = getTCardAppIconView();
        if (tcardAppIcon == null) {
            return;
        }
        // 圆角外边框
        int appIconRadius = getTCardAppIconRoundingRadius();
        tcardAppIcon.setOutlineProvider(new RoundRectOutlineProvider(appIconRadius));
        tcardAppIcon.setClipToOutline(true);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void applyTCardLayoutOutline() {
        View tCardLayout = getTCardLayout();
        if (tCardLayout == null) {
            return;
        }
        // 圆角外边框
        int cardRadius = getTCardLayoutRoundingRadius();
        tCardLayout.setOutlineProvider(new RoundRectOutlineProvider(cardRadius));
        tCardLayout.setClipToOutline(true);
    }

    /**
     * All four radii default to 13.1dp converted to pixels for the current density (about 39px at
     * density 3.0, depending on how dpToPx rounds); a subclass can override just one of them.
     */
    @Override
    public int getBRCardAppIconRoundingRadius() {
        return AndroidUtils.dpToPx(getContext(), 13.1F);
    }

    @Override
    public int getBRCardLayoutRoundingRadius() {
        return AndroidUtils.dpToPx(getContext(), 13.1F);
    }

    @Override
    public int getTCardAppIconRoundingRadius() {
        return AndroidUtils.dpToPx(getContext(), 13.1F);
    }

    @Override
    public int getTCardLayoutRoundingRadius() {
        return AndroidUtils.dpToPx(getContext(), 13.1F);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so the brand view already has a measured width to compare
        // with.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // A spec size of 0, as UNSPECIFIED specs often carry, skips the adjustment.
        if (width <= 0 || height <= 0) {
            return;
        }
        if (getBRCardBrandContainerView() == null) {
            return;
        }
        // 品牌文案的宽度由内容决定
        TextView brCardBrand = getBRCardBrandView();
        if (brCardBrand == null) {
            return;
        }
        // The full brand text is expected as a String tag; the displayed text is not used, so
        // without a String tag nothing changes.
        Object tag = brCardBrand.getTag();
        if (!(tag instanceof String)) {
            return;
        }
        float textWidth = measureTextWidth(brCardBrand, (String) tag);
        // The cast requires the brand view's parent to be a LinearLayout; other params would throw
        // ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) brCardBrand.getLayoutParams();
        // This only shrinks the view: text of 80px against a measured 120px sets width 80 and
        // weight 0 so the weight stops stretching it; text of 150px leaves the params as they
        // were.
        if (textWidth < brCardBrand.getMeasuredWidth()) {
            lp.width = (int) textWidth;
            lp.weight = 0F;
        }
        brCardBrand.setLayoutParams(lp);
    }

    @Override
    public EventRecordRelativeLayout getRootLayout() {
        return this;
    }

    @Override
    public EventRecordRelativeLayout getRootView() {
        return getRootLayout();
    }

    @Override
    public ImageView getVideoContainerBgView() {
        return videoBackgroundView;
    }

    @Override
    public TemplateVideoView2 getVideoView() {
        // Checked on every call, so null comes back whenever video is disabled.
        if (isVideoDisabled()) {
            return null;
        }
        if (videoView == null) {
            videoView = new TemplateVideoView2(getContext());
            videoView.setRootBackgroundColor(Color.TRANSPARENT);
            videoBackgroundView = new ImageView(getContext());
            videoBackgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup container = getImageVideoContainer();
            if (container != null) {
                // The container is cleared and the image is added before the player, so the player
                // draws on top; both fill the container (-1 is MATCH_PARENT). Without a container
                // the views are created but never attached, and later calls return the same
                // unattached player.
                container.removeAllViews();
                container.addView(videoBackgroundView, new FrameLayout.LayoutParams(-1, -1));
                container.addView(videoView, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
            }
        }
        return videoView;
    }

    public void setScreenOrientation(int ori) {
        this.screenOrientation = ori;
        MimoTemplateVideoTipsView videoTipsView = getVideoTipsView();
        if (videoTipsView == null) {
            return;
        }
        View videoTipsContainer = videoTipsView.getContainerView();
        if (videoTipsContainer == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoTipsContainer.getLayoutParams();
        // Landscape sets width to screen width * 960 / 2340, multiplying first so integer division
        // does not round to 0: a 2340px screen gives 960px and a 1080px screen gives 443px.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            int w = AndroidUtils.getScreenWidth(getContext());
            lp.width = w * 960 / 2340;
        } else {
            // 竖屏
            lp.removeRule(RelativeLayout.CENTER_IN_PARENT);

            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.leftMargin = AndroidUtils.dpToPx(getContext(), 21.8F);
            lp.rightMargin = AndroidUtils.dpToPx(getContext(), 21.8F);
            lp.bottomMargin = AndroidUtils.dpToPx(getContext(), 60F);
        }
        // Setting the params again requests a new layout pass with the changed rules.
        videoTipsContainer.setLayoutParams(lp);
    }
}
