/*
 * Shows a guide overlay over an activity: a GuideLayout dims the screen, highlights a target view
 * and hosts hint views built from the configured options. Callers set the style, the hints, the
 * listener and the auto-dismiss flag first, then call show. show builds the layout, attaches it to
 * the given container or the window's decor view, and fires onShown either after the enter
 * animation or at once. dismiss removes the overlay immediately, while hide first plays the exit
 * animation when one is configured. Both then notify onDismissed and clear the style, hints,
 * listener and layout, so the instance must be configured again before the next show.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.miui.zeus.mimo.sdk.view.guide.GuideBuilder;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class GuideOverlay {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final boolean assertionsDisabled = true;
    /**
     * Style read by show and buildOverlay without a null check, so it must be set before show.
     */
    private ViewStyle config;
    /**
     * buildOverlay iterates this array directly, so it must be set before show, even as an empty
     * array.
     */
    private GuideHighlightOptions[] hints;
    private GuideBuilder.OnVisibilityChangedListener listener;
    /**
     * Layout built by the latest show; it is null before the first show and after the state is
     * cleared.
     */
    private GuideLayout overlay;
    private boolean autoDismiss;

    /**
     * These static accessors let the anonymous animation listeners reach this instance's listener,
     * layout and reset.
     */
    public static GuideBuilder.OnVisibilityChangedListener getListener(GuideOverlay guideOverlay) {
        return guideOverlay.listener;
    }

    public static GuideLayout getOverlay(GuideOverlay guideOverlay) {
        return guideOverlay.overlay;
    }

    /**
     * Used by hide's exit-animation callback once the overlay has been removed from its parent.
     */
    public static void resetState(GuideOverlay guideOverlay) {
        PatchProxy.proxy(new Object[]{guideOverlay}, null, changeQuickRedirect, true, 3223, new Class[]{GuideOverlay.class}, Void.TYPE);
        guideOverlay.clearFields();
    }

    /**
     * Expects overlay to be non-null, because it empties the layout before dropping it; dismiss
     * and hide check this before calling.
     */
    private void clearFields() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3222, new Class[0], Void.TYPE);
        this.config = null;
        this.hints = null;
        this.listener = null;
        this.overlay.removeAllViews();
        this.overlay = null;
    }

    /** Whether a touch on the overlay dismisses it. */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    /**
     * Must be called before show, since both show and buildOverlay dereference the style.
     */
    public void setConfig(ViewStyle viewStyle) {
        this.config = viewStyle;
    }

    /**
     * Builds a fresh layout on every call. It is attached only when the style has an anchor view;
     * with only a target view id set, the layout is built but never attached and no callback
     * fires.
     */
    public void show(Activity activity, ViewGroup viewGroup) {
        PatchProxy.proxy(new Object[]{activity, viewGroup}, this, changeQuickRedirect, false, 3218, new Class[]{Activity.class, ViewGroup.class}, Void.TYPE);
        this.overlay = buildOverlay(activity, viewGroup);
        // A null container falls back to the window's decor view, the same fallback that
        // buildOverlay uses for its coordinates.
        if (viewGroup == null) {
            viewGroup = (ViewGroup) activity.getWindow().getDecorView();
        }
        if (this.overlay.getParent() == null && this.config.anchorView != null) {
            viewGroup.addView(this.overlay);
            int i = this.config.enterAnimationId;
            // -1 means no enter animation, and onShown then fires right away below; otherwise it
            // fires from onAnimationEnd.
            if (i != -1) {
                Animation loadAnimation = AnimationUtils.loadAnimation(activity, i);
                if (!assertionsDisabled && loadAnimation == null) {
                    throw new AssertionError();
                }
                loadAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 3224, new Class[]{Animation.class}, Void.TYPE);
                        if (GuideOverlay.getListener(GuideOverlay.this) != null) {
                            GuideOverlay.getListener(GuideOverlay.this).onShown();
                        }
                    }
                });
                this.overlay.startAnimation(loadAnimation);
                return;
            }
            GuideBuilder.OnVisibilityChangedListener visibilityListener = this.listener;
            if (visibilityListener != null) {
                visibilityListener.onShown();
            }
        }
    }

    public void setHints(GuideHighlightOptions[] guideHighlightOptionsArr) {
        this.hints = guideHighlightOptionsArr;
    }

    public void setListener(GuideBuilder.OnVisibilityChangedListener visibilityListener) {
        this.listener = visibilityListener;
    }

    /**
     * Attaches the overlay to the activity's decor view.
     */
    public void show(Activity activity) {
        PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 3217, new Class[]{Activity.class}, Void.TYPE);
        show(activity, null);
    }

    /**
     * Removes the overlay at once with no exit animation, and does nothing if it was never shown
     * or is already detached.
     */
    public void dismiss() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3219, new Class[0], Void.TYPE);
        View view = this.overlay;
        if (view == null) {
            return;
        }
        final ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup == null) {
            return;
        }
        viewGroup.removeView(this.overlay);
        // The listener is notified before clearFields nulls it; reversing the order would drop the
        // callback.
        GuideBuilder.OnVisibilityChangedListener visibilityListener = this.listener;
        if (visibilityListener != null) {
            visibilityListener.onDismissed();
        }
        clearFields();
    }

    /**
     * Configures a new GuideLayout from the style, then sets the target rectangle and adds one
     * child view per hint.
     */
    private GuideLayout buildOverlay(Activity activity, ViewGroup viewGroup) {
        int i;
        int i2;
        PatchProxy.proxy(new Object[]{activity, viewGroup}, this, changeQuickRedirect, false, 3221, new Class[]{Activity.class, ViewGroup.class}, GuideLayout.class);
        if (viewGroup == null) {
            viewGroup = (ViewGroup) activity.getWindow().getDecorView();
        }
        GuideLayout guideLayout = new GuideLayout(activity);
        // The click listener is installed only if auto-dismiss was enabled before show; changing
        // the flag later does not affect a layout that is already built.
        if (autoDismiss) {
            guideLayout.setOnClickListener(v -> dismiss());
        }
        // fullingColorId is a color resource id, resolved through the activity's resources.
        guideLayout.setFullingColor(activity.getResources().getColor(this.config.fullingColorId));
        guideLayout.setFullingAlpha(this.config.alpha);
        guideLayout.setHighTargetBorderBlurMask(this.config.showShadow);
        ViewStyle viewStyle = this.config;
        guideLayout.setTargetOffsets(viewStyle.targetOffsetLeft, viewStyle.targetOffsetTop, viewStyle.targetOffsetRight, viewStyle.targetOffsetBottom);
        guideLayout.setPadding(this.config.padding);
        guideLayout.setPaddingLeft(this.config.paddingLeft);
        guideLayout.setPaddingTop(this.config.paddingTop);
        guideLayout.setPaddingRight(this.config.paddingRight);
        guideLayout.setPaddingBottom(this.config.paddingBottom);
        guideLayout.setHighTargetGraphStyle(this.config.graphStyle);
        guideLayout.setOverlayTarget(this.config.overlayTarget);
        guideLayout.setInterceptClickEvent(this.config.interceptClickEvent);
        if (viewGroup != null) {
            int[] iArr = new int[2];
            // The container's position in the window is passed to ViewFactory.getViewRect as the
            // origin for the target rectangle.
            viewGroup.getLocationInWindow(iArr);
            int i3 = iArr[0];
            i2 = iArr[1];
            i = i3;
        } else {
            i = 0;
            i2 = 0;
        }
        ViewStyle targetStyle = this.config;
        View anchorView = targetStyle.anchorView;
        // An anchor view takes precedence. Otherwise the target is looked up by id in the
        // activity, and if that view is not found, no target rectangle is set.
        if (anchorView != null) {
            guideLayout.setTargetRect(ViewFactory.getViewRect(anchorView, i, i2));
        } else {
            View findViewById = activity.findViewById(targetStyle.targetViewId);
            if (findViewById != null) {
                guideLayout.setTargetRect(ViewFactory.getViewRect(findViewById, i, i2));
            }
        }
        // Hint views are added in array order, so a later hint draws above an earlier one.
        for (GuideHighlightOptions guideHighlightOptions : this.hints) {
            guideLayout.addView(ViewFactory.createView(guideLayout, guideHighlightOptions));
        }
        return guideLayout;
    }

    /**
     * Works like dismiss, except that when an exit animation id other than -1 is set, the removal,
     * onDismissed and the state reset wait until the animation ends; the overlay stays attached
     * while the animation runs.
     */
    public void hide() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3220, new Class[0], Void.TYPE);
        View view = this.overlay;
        if (view == null) {
            return;
        }
        final ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup == null) {
            return;
        }
        if (this.config.exitAnimationId != -1) {
            Context context = this.overlay.getContext();
            if (!assertionsDisabled && context == null) {
                throw new AssertionError();
            }
            Animation loadAnimation = AnimationUtils.loadAnimation(context, this.config.exitAnimationId);
            if (!assertionsDisabled && loadAnimation == null) {
                throw new AssertionError();
            }
            loadAnimation.setAnimationListener(new Animation.AnimationListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 3225, new Class[]{Animation.class}, Void.TYPE);
                    viewGroup.removeView(GuideOverlay.getOverlay(GuideOverlay.this));
                    if (GuideOverlay.getListener(GuideOverlay.this) != null) {
                        GuideOverlay.getListener(GuideOverlay.this).onDismissed();
                    }
                    GuideOverlay.resetState(GuideOverlay.this);
                }
            });
            this.overlay.startAnimation(loadAnimation);
            return;
        }
        // With no exit animation, this is the same immediate removal as in dismiss.
        viewGroup.removeView(this.overlay);
        GuideBuilder.OnVisibilityChangedListener visibilityListener = this.listener;
        if (visibilityListener != null) {
            visibilityListener.onDismissed();
        }
        clearFields();
    }
}
