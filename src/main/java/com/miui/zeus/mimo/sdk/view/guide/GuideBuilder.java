package com.miui.zeus.mimo.sdk.view.guide;

import android.view.View;

import com.miui.zeus.mimo.sdk.GuideHighlightOptions;
import com.miui.zeus.mimo.sdk.GuideOverlay;
import com.miui.zeus.mimo.sdk.ViewStyle;

import java.util.ArrayList;
import java.util.List;

/** Builds a guide overlay over a target view: dim alpha, the hole's shape, padding and corner, the views beside it. */
public class GuideBuilder {
    private final ViewStyle style = new ViewStyle();
    private final List<GuideHighlightOptions> options = new ArrayList<>();
    private OnVisibilityChangedListener listener;
    private boolean autoDismiss;

    /** Hears the guide shown and dismissed. */
    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismissed();
    }

    public GuideBuilder() {
        style.fullingColorId = android.R.color.black;
    }

    public GuideBuilder setTargetView(View view) {
        style.anchorView = view;
        return this;
    }

    /** The dim's alpha, 0-255. */
    public GuideBuilder setAlpha(int alpha) {
        style.alpha = alpha;
        return this;
    }

    /** GuideLayout.SHAPE_ROUND_RECT or SHAPE_CIRCLE. */
    public GuideBuilder setTargetShape(int shape) {
        style.graphStyle = shape;
        return this;
    }

    public GuideBuilder setTargetCorner(int corner) {
        style.cornerRadius = corner;
        return this;
    }

    public GuideBuilder setTargetPadding(int left, int top, int right, int bottom) {
        style.paddingLeft = left;
        style.paddingTop = top;
        style.paddingRight = right;
        style.paddingBottom = bottom;
        return this;
    }

    public GuideBuilder setOverlayTarget(boolean overlay) {
        style.overlayTarget = overlay;
        return this;
    }

    /** Whether touches pass through the overlay to the screen. */
    public GuideBuilder setOutsideTouchable(boolean touchable) {
        style.interceptClickEvent = !touchable;
        return this;
    }

    /** Whether a touch on the overlay dismisses the guide. */
    public GuideBuilder setAutoDismiss(boolean dismiss) {
        autoDismiss = dismiss;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addHighlightOptions(GuideHighlightOptions option) {
        options.add(option);
        return this;
    }

    public GuideOverlay createGuide() {
        GuideOverlay overlay = new GuideOverlay();
        overlay.setConfig(style);
        overlay.setHints(options.toArray(new GuideHighlightOptions[0]));
        overlay.setListener(listener);
        overlay.setAutoDismiss(autoDismiss);
        return overlay;
    }
}
