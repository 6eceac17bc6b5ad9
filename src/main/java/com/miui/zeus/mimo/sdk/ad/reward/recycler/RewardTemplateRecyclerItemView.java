package com.miui.zeus.mimo.sdk.ad.reward.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One screenshot card of the reward end page's card stack. It takes the largest size of the
 * screenshot's shape (9:16, or 16:9 for landscape screenshots) that fits the room it is given.
 */
public class RewardTemplateRecyclerItemView extends FrameLayout {
    private final ImageView imageView;
    private final float widthToHeight;

    /** @param mode as {@link RewardTemplateRecyclerAdapter}'s */
    public RewardTemplateRecyclerItemView(Context context, int mode) {
        super(context);
        widthToHeight = mode == RewardTemplateRecyclerAdapter.MODE_LANDSCAPE_IMAGES ? 16f / 9f : 9f / 16f;
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ImageView getImageView() {
        return imageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        boolean freeWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        boolean freeHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED;
        if (freeHeight || (!freeWidth && width / widthToHeight <= height)) {
            height = Math.round(width / widthToHeight);
        } else {
            width = Math.round(height * widthToHeight);
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
