/*
 * Abstract RelativeLayout base for template ad views. After inflation, the subclass's initViews
 * runs first, then rounded outlines are applied to the ad container and the app icon views. The
 * picture view and the video view are each built lazily inside the image/video container, on top
 * of a center-cropped background image, and building either one replaces the container's children.
 * bindAdInfo sizes the container from the ad's resource type and hands the ad to a promotion
 * controller together with the stored click listener. applyOrientation records the orientation and
 * adjusts the container width, the media background and the video tips box. Most view getters
 * return null, and every caller checks for that.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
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

import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialPromotionController;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialResType;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialFullScreenEndPageView;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.MiMoTemplateImageView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateVideoTipsView;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import mimo_1011.crypto.XorCodec;

public abstract class NativeVideoAdPresenter extends RelativeLayout implements BannerContainer {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The next three fields are created lazily by getImageView and getVideoView.
     * backgroundImageView always points to whichever background was built last.
     */
    public ImageView imageView;
    public ImageView backgroundImageView;
    public TemplateVideoView2 videoView;
    public InterstitialPromotionController.OnPromotionViewClickListener promotionClickListener;
    /**
     * Compared with 1 for portrait and 2 for landscape, matching the values in
     * android.content.res.Configuration.
     */
    public int screenOrientation;

    public NativeVideoAdPresenter(Context context) {
        super(context);
    }

    public NativeVideoAdPresenter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeVideoAdPresenter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 582, new Class[0], Void.TYPE);
        super.onFinishInflate();
        // initViews runs before the outline steps because those steps look views up through the
        // getters.
        initViews();
        applyAdContainerOutline();
        applyAppIconOutline();
    }

    public abstract void initViews();

    /**
     * setOutlineProvider and setClipToOutline need API 21, as the annotation states.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public void applyAdContainerOutline() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 583, new Class[0], Void.TYPE);
        View v = getAdContainer();
        if (v != null) {
            // Clips the whole ad container to a rounded rectangle whose radius is derived from
            // 6.54. A null container is skipped.
            v.setOutlineProvider(new RoundRectOutlineProvider(AndroidUtils.a(getContext(), 6.54f)));
            v.setClipToOutline(true);
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public void applyAppIconOutline() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 584, new Class[0], Void.TYPE);
        View iconView = getAppIconView();
        if (iconView != null) {
            // The icon view and the icon image view share the radius from
            // getAppIconRoundingRadius, so overriding that one method changes both.
            iconView.setOutlineProvider(new RoundRectOutlineProvider(getAppIconRoundingRadius()));
            iconView.setClipToOutline(true);
        }
        ImageView iconImageView = getIconImageView();
        if (iconImageView != null) {
            iconImageView.setOutlineProvider(new RoundRectOutlineProvider(getAppIconRoundingRadius()));
            iconImageView.setClipToOutline(true);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this,
                changeQuickRedirect, false, 587, new Class[]{int.class, int.class}, Void.TYPE);
        // The parent measures first, so brandView.getMeasuredWidth below reflects this pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Spec sizes of zero, for example an unspecified spec with size 0, or a missing brand
        // container end the method without touching the brand view.
        if (width <= 0 || height <= 0 || getBrandViewContainer() == null) {
            return;
        }

        // 文字宽度小于视图宽度时，品牌视图收缩为文字宽度
        TextView brandView = getBrandView();

        if (brandView != null) {
            // The brand text is read from the view's tag, not from the view's own text. Only a
            // String tag is used.
            Object tag = brandView.getTag();
            if (tag instanceof String) {
                String s = (String) tag;
                float textSize = measureTextWidth(brandView, s);
                // The cast assumes the brand view sits inside a LinearLayout.
                LinearLayout.LayoutParams brandLayoutParams = (LinearLayout.LayoutParams) brandView.getLayoutParams();
                // For example, text 120 wide in a view measured at 300 gives width 120 and weight
                // 0, so the LinearLayout stops stretching it. Wider text leaves the params
                // unchanged.
                if (textSize < brandView.getMeasuredWidth()) {
                    brandLayoutParams.width = (int) textSize;
                    brandLayoutParams.weight = 0;
                }
                brandView.setLayoutParams(brandLayoutParams);
            }
        }
    }

    /**
     * Returns 0 when the view or its paint is missing. Otherwise it returns the Paint.measureText
     * width of the text at the view's current text size and typeface.
     */
    public float measureTextWidth(TextView v, String text) {
        PatchProxy.proxy(new Object[]{v, text}, this, changeQuickRedirect, false, 591,
                new Class[]{TextView.class, String.class}, float.class);
        if (v == null) {
            return 0;
        }
        Paint paint = v.getPaint();
        if (paint == null) {
            return 0;
        }
        return paint.measureText(text);
    }

    @Override
    public ViewGroup getRootViewGroup() {
        return this;
    }

    @Override
    public void applyOrientation(int orientation, InterstitialResType interstitialResType) {
        PatchProxy.proxy(new Object[]{new Integer(orientation), interstitialResType}, this, changeQuickRedirect, false,
                590, new Class[]{int.class, InterstitialResType.class}, Void.TYPE);
        this.screenOrientation = orientation;

        View v = getAdContainer();
        if (v == null) {
            return;
        }

        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) {
            // The fallback is MATCH_PARENT wide and WRAP_CONTENT high, using RelativeLayout
            // params.
            lp = new LayoutParams(-1, -2);
        }

        // Any value other than 1, including 0, takes the landscape width.
        if (screenOrientation == 1) {
            lp.width = getPortraitWidth(interstitialResType);
        } else {
            lp.width = getLandscapeWidth(interstitialResType);
        }

        v.setLayoutParams(lp);

        View videoBackgroundView = getVideoBackgroundView();
        if (videoBackgroundView != null) {
            ViewGroup.LayoutParams mediaParams = videoBackgroundView.getLayoutParams();
            // In landscape the background fills the height and wraps its width. Otherwise it fills
            // the width and wraps its height.
            if (orientation == 2) {
                mediaParams.width = -2;
                mediaParams.height = -1;
            } else {
                mediaParams.width = -1;
                mediaParams.height = -2;
            }
            videoBackgroundView.setLayoutParams(mediaParams);
        }

        // 处理视频广告提示容器
        MimoTemplateVideoTipsView mimoTemplateVideoTipsView = getVideoTipsView();
        if (mimoTemplateVideoTipsView != null) {
            View containerView = mimoTemplateVideoTipsView.getContainerView();
            if (containerView != null) {
                // The cast requires the tips container's parent to be a RelativeLayout.
                LayoutParams lp2 = (LayoutParams) containerView.getLayoutParams();
                if (orientation == 2) {
                    // Multiplying before dividing keeps precision. For example, 1080 becomes
                    // 1036800 / 2340 = 443. Only the width changes here, and the rules and margins
                    // set earlier stay as they are.
                    lp2.width = AndroidUtils.h(getContext()) * 960 / 2340;
                } else {
                    // 提示容器从居中改为底部水平居中
                    lp2.removeRule(CENTER_IN_PARENT);
                    lp2.addRule(ALIGN_PARENT_BOTTOM);
                    lp2.addRule(CENTER_HORIZONTAL);
                    lp2.rightMargin = AndroidUtils.a(getContext(), 21.8f);
                    lp2.leftMargin = AndroidUtils.a(getContext(), 21.8f);
                    lp2.bottomMargin = AndroidUtils.a(getContext(), 60f);
                }
                containerView.setLayoutParams(lp2);
            }
        }
    }


    @Override
    public ViewGroup getMainPageView() {
        return null;
    }

    @Override
    public InterstitialFullScreenEndPageView getEndPageView() {
        return null;
    }

    @Override
    public ImageView getVideoBackgroundView() {
        return null;
    }

    /**
     * The view is built once per instance. With no container, the method returns null and builds
     * nothing.
     */
    @Override
    public ImageView getImageView() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 586, new Class[0], ImageView.class);
        ViewGroup imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer == null) {
            return null;
        }
        if (imageView == null) {
            imageView = new MiMoTemplateImageView(getContext());
            // Tags the picture view with its picture click-area type under the id from
            // ResourceIds.
            imageView.setTag(ResourceIds.getId(XorCodec.decode(new byte[]{}, "")), ClickAreaType.TYPE_PICTURE.getTag());
            backgroundImageView = new ImageView(getContext());
            backgroundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Clearing the container means a later getVideoView call will remove this picture
            // view, and the reverse is also true.
            imageVideoContainer.removeAllViews();
            imageVideoContainer.addView(backgroundImageView, new FrameLayout.LayoutParams(-1, -1));
            imageVideoContainer.addView(imageView, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        }
        return imageView;
    }

    @Override
    public ImageView getIconImageView() {
        return null;
    }

    @Override
    public TemplateVideoView2 getVideoView() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 585, new Class[0], TemplateVideoView2.class);
        ViewGroup imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer == null) {
            return null;
        }
        // The orientation is copied when the view is created. Later applyOrientation calls do not
        // update an existing video view.
        if (videoView == null) {
            videoView = new TemplateVideoView2(getContext());
            videoView.setRootBackgroundColor(Color.TRANSPARENT);
            videoView.setOrientation(getScreenOrientation());
            // isFullVideo chooses which click-area type the video reports.
            videoView.setClickArea(isFullVideo() ? ClickAreaType.TYPE_FULL_VIDEO : ClickAreaType.TYPE_VIDEO);
            backgroundImageView = new ImageView(getContext());
            backgroundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageVideoContainer.removeAllViews();
            imageVideoContainer.addView(backgroundImageView, new FrameLayout.LayoutParams(-1, -1));
            imageVideoContainer.addView(videoView, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        }
        return videoView;
    }

    public boolean isFullVideo() {
        return false;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public abstract int getLandscapeWidth(InterstitialResType resType);

    public abstract int getPortraitWidth(InterstitialResType resType);

    @Override
    public View getTopOtherView() {
        return null;
    }

    @Override
    public MimoTemplateVideoTipsView getVideoTipsView() {
        return null;
    }

    /**
     * Returns null until getImageView or getVideoView has built a background.
     */
    @Override
    public ImageView getImageVideoContainerBgView() {
        return backgroundImageView;
    }

    @Override
    public void bindAdInfo(BaseAdInfo adInfo) {
        PatchProxy.proxy(new Object[]{adInfo}, this, changeQuickRedirect, false, 589,
                new Class[]{BaseAdInfo.class}, Void.TYPE);
        View imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer != null) {
            InterstitialResType interstitialResType = InterstitialResType.typeOf(adInfo);
            ViewGroup.LayoutParams lp = imageVideoContainer.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(-1, -2);
            }

            // The measured width is 0 before a measure pass, which gives a zero-sized box.
            int width = imageVideoContainer.getMeasuredWidth();

            // For a width of 720, TYPE_3X2 gives 480, TYPE_9X16 gives 1280, and any other type
            // gives 405.
            if (interstitialResType == InterstitialResType.TYPE_3X2) {
                lp.width = width;
                lp.height = width * 2 / 3;
            } else if (interstitialResType == InterstitialResType.TYPE_9X16) {
                lp.width = width;
                lp.height = width * 16 / 9;
            } else {
                lp.width = width;
                lp.height = width * 9 / 16;
            }
            imageVideoContainer.setLayoutParams(lp);
        }
        // Set the listener through setOnPromotionViewClickListener before binding, because the
        // controller only gets the value the field holds at this point.
        InterstitialPromotionController controller = new InterstitialPromotionController(getContext(), this, adInfo);
        controller.a(promotionClickListener);
        controller.a();
    }

    @Override
    public int getAppIconRoundingRadius() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 588, new Class[0], int.class);
        return AndroidUtils.a(getContext(), 13.1f);
    }

    @Override
    public void setOnPromotionViewClickListener(InterstitialPromotionController.OnPromotionViewClickListener listener) {
        this.promotionClickListener = listener;
    }

    /**
     * INVISIBLE keeps the layout space, unlike GONE.
     */
    @Override
    public void setVisible(boolean visible) {
        PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 592,
                new Class[]{boolean.class}, Void.TYPE);
        setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * Reports true whenever a video view exists and is not in picture mode. It returns false
     * before getVideoView has built one.
     */
    @Override
    public boolean isVideoPlaying() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 593, new Class[0], boolean.class);
        if (videoView != null) {
            return !videoView.isPicMode();
        }
        return false;
    }

    /**
     * Overrides View.getRootView to return this layout instead of the top of the window's view
     * hierarchy.
     */
    @Override
    public View getRootView() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 594, new Class[0], View.class);
        return getRootViewGroup();
    }
}
