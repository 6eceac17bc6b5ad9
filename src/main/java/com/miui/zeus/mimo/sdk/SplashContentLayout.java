/*
 * Serves as the abstract base for splash-ad content layouts whose concrete views come from
 * subclasses through getContentInfoView, getImageView, getImageContainer and
 * getContentInfoRoundingRadius. After inflation it runs the subclass's setupViews hook and then,
 * on API 21 and above, rounds the content info view's corners with an outline. adjustImageSize
 * ties the image and its container to the measured height of the content info view, using a 3:2 or
 * 16:9 width. scaleImage and scaleText multiply a child's top margin, width and height by one
 * factor, and scaleText also scales the text size.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.miui.zeus.mimo.sdk.ad.splash.SplashResType;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public abstract class SplashContentLayout extends EventRecordRelativeLayout implements SplashContentView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SplashContentLayout(Context context) {
        super(context);
    }

    public SplashContentLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SplashContentLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override // com.miui.zeus.mimo.sdk.SplashContentView
    public void adjustImageSize(int i, int i2, SplashResType splashResType) {
        boolean isSupported = PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), splashResType}, this, changeQuickRedirect, false, 1517, new Class[]{Integer.TYPE, Integer.TYPE, SplashResType.class}, Void.TYPE).isSupported;
        View contentInfoView = getContentInfoView();
        if (contentInfoView == null) {
            return;
        }
        int measuredHeight = contentInfoView.getMeasuredHeight();
        // A height of zero means the content info view has not been measured yet, so this must be
        // called after measurement to have any effect.
        if (measuredHeight <= 0) {
            return;
        }
        View imageView = getImageView();
        if (imageView != null) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Any type other than TYPE_3X2, null included, gets 16:9. Example: a height of 540
            // gives a width of 810 for 3:2 and 960 for 16:9, and integer division truncates, so a
            // height of 100 gives 177 for 16:9.
            if (splashResType == SplashResType.TYPE_3X2) {
                layoutParams.width = (measuredHeight * 3) / 2;
            } else {
                layoutParams.width = (measuredHeight * 16) / 9;
            }
            layoutParams.height = measuredHeight;
            imageView.setLayoutParams(layoutParams);
        }
        // The container is sized even when there is no image view, using the same ratio rule.
        View imageContainer2 = getImageContainer();
        if (imageContainer2 == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams2 = imageContainer2.getLayoutParams();
        if (splashResType == SplashResType.TYPE_3X2) {
            layoutParams2.width = (measuredHeight * 3) / 2;
        } else {
            layoutParams2.width = (measuredHeight * 16) / 9;
        }
        layoutParams2.height = measuredHeight;
        imageContainer2.setLayoutParams(layoutParams2);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void applyContentOutline() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1516, new Class[0], Void.TYPE).isSupported;
        View contentInfoView = getContentInfoView();
        if (contentInfoView == null) {
            return;
        }
        // Clip to outline makes the view's drawing, children included, follow the rounded
        // rectangle.
        contentInfoView.setOutlineProvider(new RoundRectOutlineProvider(getContentInfoRoundingRadius()));
        contentInfoView.setClipToOutline(true);
    }

    @Override // com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout, android.view.ViewGroup, android.view.View
    public void onFinishInflate() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1515, new Class[0], Void.TYPE).isSupported;
        super.onFinishInflate();
        // The subclass hook runs after the superclass has finished inflation and before the
        // outline is applied.
        setupViews();
        // Outline providers and clipping to an outline exist only from API 21, which
        // applyContentOutline also declares.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applyContentOutline();
        }
    }

    public void scaleImage(ImageView imageView, float f) {
        boolean isSupported = PatchProxy.proxy(new Object[]{imageView, new Float(f)}, this, changeQuickRedirect, false, 1519, new Class[]{ImageView.class, Float.TYPE}, Void.TYPE).isSupported;
        if (imageView == null) {
            return;
        }
        // The cast needs the image to sit directly in a LinearLayout, or it throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // The cast to int truncates: a top margin of 15 scaled by 0.5 becomes 7.
        layoutParams.topMargin = (int) (layoutParams.topMargin * f);
        layoutParams.width = (int) (layoutParams.width * f);
        layoutParams.height = (int) (layoutParams.height * f);
        imageView.setLayoutParams(layoutParams);
    }

    public void scaleText(TextView textView, float f) {
        boolean isSupported = PatchProxy.proxy(new Object[]{textView, new Float(f)}, this, changeQuickRedirect, false, 1518, new Class[]{TextView.class, Float.TYPE}, Void.TYPE).isSupported;
        if (textView == null) {
            return;
        }
        // The same LinearLayout parent is required here. The text size is read and set in pixels,
        // so 30 px scaled by 1.5 becomes 45 px.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.topMargin = (int) (layoutParams.topMargin * f);
        layoutParams.width = (int) (layoutParams.width * f);
        layoutParams.height = (int) (layoutParams.height * f);
        textView.setLayoutParams(layoutParams);
        // Size unit 0 is TypedValue.COMPLEX_UNIT_PX.
        textView.setTextSize(0, textView.getTextSize() * f);
    }

    /**
     * Called once from onFinishInflate so that subclasses can find and prepare their child views.
     */
    public abstract void setupViews();
}
