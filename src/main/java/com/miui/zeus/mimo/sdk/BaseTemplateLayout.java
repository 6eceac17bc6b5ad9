/*
 * Base layout for ad templates: subclasses supply the child views through initViews and the holder
 * getters, and this class adjusts those views. After inflation it runs initViews and then clips
 * the app icon to a rounded outline. After each measure pass it can shrink the brand label to the
 * width of its text. setScreenOrientation switches the video background image between two sizing
 * modes.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MiMoTemplateImageView;

public abstract class BaseTemplateLayout extends EventRecordRelativeLayout implements AdViewHolder {

    /**
     * Holds the last value passed to setScreenOrientation, which getOrientation returns. It stays
     * 0 until the first call.
     */
    public int orientation;

    public BaseTemplateLayout(Context context) {
        super(context);
    }

    public BaseTemplateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTemplateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void initViews();

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // initViews runs first because applyIconOutline looks up the icon through getAppIconView.
        initViews();
        applyIconOutline();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The brand resize needs the container, the label and a String tag holding the full brand
        // text. If any of these is missing, the default measurement stands.
        View brandView = getBrandContainerView();
        if (brandView == null) {
            return;
        }
        TextView v = getBrandView();
        if (v == null) {
            return;
        }
        Object brand = v.getTag();
        if (!(brand instanceof String)) {
            return;
        }
        float brandWidth = measureTextWidth(v, (String) brand);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
        // Only text narrower than the measured label is pinned. For text 80 px wide in a label
        // measured at 200 px, the width becomes 80 and the weight 0, so the label no longer
        // stretches. Otherwise the params stay as they were. The cast assumes the label sits in a
        // LinearLayout.
        if (brandWidth < v.getMeasuredWidth()) {
            lp.width = (int) brandWidth;
            lp.weight = 0.0F;
        }
        v.setLayoutParams(lp);
    }

    /**
     * Gives the pixel width of the text drawn with the label's own Paint, so font size and
     * typeface match what the label shows.
     */
    private float measureTextWidth(TextView label, String text) {
        if (label == null) {
            return 0.0F;
        }
        Paint paint = label.getPaint();
        if (paint == null) {
            return 0.0F;
        }
        return paint.measureText(text);
    }

    @Override
    public void setScreenOrientation(int orientation) {
        this.orientation = orientation;
        View videoBackgroundView = getVideoBackgroundView();
        // Only a background of type MiMoTemplateImageView is resized. With orientation 2 it fills
        // the parent height and wraps its width. With any other value it fills the width and wraps
        // its height.
        if (videoBackgroundView instanceof MiMoTemplateImageView) {
            ViewGroup.LayoutParams layoutParams = videoBackgroundView.getLayoutParams();
            if (orientation == 2) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            videoBackgroundView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    @Override
    public int getAppIconRoundingRadius() {
        // Converts 15.3 dp for the current density, for example about 30.6 px at density 2.0,
        // before any rounding inside dpToPx.
        return AndroidUtils.dpToPx(getContext(), 15.3f);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void applyIconOutline() {
        View iconView = getAppIconView();
        if(null != iconView){
            // The icon's outline becomes a rounded rectangle of that radius, and clipToOutline
            // cuts its drawing to that shape. With no icon view, nothing changes.
            iconView.setOutlineProvider(new RoundRectOutlineProvider(getAppIconRoundingRadius()));
            iconView.setClipToOutline(true);
        }
    }

    @Override
    public View getRecyclerMatchView() {
        return null;
    }

    @Override
    public EventRecordRelativeLayout getRootLayout() {
        return this;
    }

    @Override
    public EventRecordRelativeLayout getRootView() {
        // Overrides View.getRootView to return this layout instead of the topmost view of the
        // window hierarchy.
        return getRootLayout();
    }
}
