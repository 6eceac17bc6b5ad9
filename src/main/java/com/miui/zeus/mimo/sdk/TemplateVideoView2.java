/*
 * Builds a templated video ad view: initLayout inflates a layout into this view and keeps
 * references to a background container, a TextureVideoView and a background ImageView, tagging the
 * last two with video and picture click-area types. Clicks on either media view and mute changes
 * go to a single Listener. Each of those callbacks checks the listener for null when the event
 * fires, so it may be set before or after initLayout. The other setters restyle the inflated
 * children, so initLayout must run first; setOrientation uses the image view without a null check.
 */
package com.miui.zeus.mimo.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.common.ViewClickHelper;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import mimo_1011.crypto.XorCodec;

/**
 * 模版化视频广告View
 */
@SuppressLint("ClickableViewAccessibility")
public class TemplateVideoView2 extends BaseVideoAdView {
    /**
     * Passed to the PatchProxy.proxy call at the top of each of this class's own methods (the
     * anonymous listeners pass their own field); the proxy's return value is ignored, so the
     * method body runs once that call returns.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Root of the inflated layout, attached to this view; every other child reference is looked up
     * inside it.
     */
    private View contentView;
    /**
     * Container recoloured by setRootBackgroundColor, which null-checks it, unlike the image view
     * used by setOrientation.
     */
    private View backgroundView;
    private ImageView backgroundImageView;
    private TextureVideoView textureVideoView;
    /**
     * Receiver of picture clicks, video clicks and mute changes; while it is null those events are
     * dropped.
     */
    private Listener templateVideoListener;

    public TemplateVideoView2(Context context) {
        super(context);
    }

    public TemplateVideoView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateVideoView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initLayout(Context context) {
        PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 750,
                new Class[]{Context.class}, Void.TYPE);
        // Inflates the template layout with this view as parent; the layout and id names are
        // resolved at runtime through XorCodec and ResourceIds.
        contentView = ViewUtils.inflateViewWithParent(context, ResourceIds.getLayoutId(XorCodec.decode(new byte[]{}, "")), this);
        backgroundView = ViewUtils.findChildView(contentView, ResourceIds.getId(XorCodec.decode(new byte[]{}, "")));
        // Both media views are fetched together with a click-area type, so a tap on the video can
        // be told apart from a tap on the picture; setClickArea can re-tag the video view later.
        textureVideoView = (TextureVideoView) ViewUtils.findChildViewWithClickArea(contentView, ResourceIds.getId(XorCodec.decode(new byte[]{}, "")), ClickAreaType.TYPE_VIDEO);
        backgroundImageView = (ImageView) ViewUtils.findChildViewWithClickArea(contentView, ResourceIds.getId(XorCodec.decode(new byte[]{}, "")), ClickAreaType.TYPE_PICTURE);

        ViewClickHelper.setOnClickListener(backgroundImageView, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 755,
                        new Class[]{View.class}, Void.TYPE);
                // The field is read at click time rather than captured, so a listener set after
                // initLayout still receives the event.
                if (templateVideoListener != null) {
                    templateVideoListener.onPictureClick(v);
                }
            }
        });
        ViewClickHelper.setOnClickListener(textureVideoView, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 756,
                        new Class[]{View.class}, Void.TYPE);
                if (templateVideoListener != null) {
                    templateVideoListener.onVideoClick(v);
                }
            }
        });
    }

    @Override
    public ImageView getBackgroundImageView() {
        return backgroundImageView;
    }

    @Override
    public TextureVideoView getTextureVideoView() {
        return textureVideoView;
    }

    public void setRootBackgroundColor(int color) {
        PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 753,
                new Class[]{int.class}, Void.TYPE);
        if (backgroundView != null) {
            backgroundView.setBackgroundColor(color);
        }
    }

    public void setClickArea(ClickAreaType clickAreaType) {
        PatchProxy.proxy(new Object[]{clickAreaType}, this, changeQuickRedirect, false, 752,
                new Class[]{ClickAreaType.class}, Void.TYPE);
        // Replaces the TYPE_VIDEO area that initLayout gave the video view with the given type.
        ViewUtils.setClickAreaType(textureVideoView, clickAreaType);
    }

    @Override
    public void setOrientation(int orientation) {
        PatchProxy.proxy(new Object[]{orientation}, this, changeQuickRedirect, false, 751,
                new Class[]{int.class}, Void.TYPE);
        // The base class handles the orientation first, then only the background image is resized;
        // the cast requires the image's layout params to be FrameLayout params.
        super.setOrientation(orientation);
        FrameLayout.LayoutParams videoLayoutParams = (FrameLayout.LayoutParams) backgroundImageView.getLayoutParams();
        // Landscape makes the image fill the height and wrap its width; any other value, undefined
        // or square included, gets full width and wrapped height.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoLayoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            videoLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        } else {
            videoLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            videoLayoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        }
        // Setting the params back is what requests a new layout; changing the fields of the
        // existing object alone would not.
        backgroundImageView.setLayoutParams(videoLayoutParams);
    }

    public void setTemplateVideoListener(Listener templateVideoListener) {
        this.templateVideoListener = templateVideoListener;
    }

    @Override
    public void onMuteChanged(boolean mute) {
        // The boolean is boxed as a byte, 1 for true and 0 for false, while the declared parameter
        // type passed alongside stays boolean.
        PatchProxy.proxy(new Object[]{Byte.valueOf(mute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 754,
                new Class[]{boolean.class}, Void.TYPE);
        if (templateVideoListener != null) {
            templateVideoListener.onMuteChanged(mute);
        }
    }

    /**
     * Callbacks fed by this view: onPictureClick from the background image, onVideoClick from the
     * video surface, and onMuteChanged through the overridden onMuteChanged.
     */
    public interface Listener {
        void onPictureClick(View v);

        void onVideoClick(View v);

        void onMuteChanged(boolean mute);
    }
}
