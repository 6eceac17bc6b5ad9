package com.miui.zeus.mimo.sdk.ad.reward.recycler;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The screenshot pages of the reward screen's carousel. It pages on without end (the position
 * wraps round the list) unless made with single: then each picture shows once. Each page has a
 * dimming cover (shown on the pages beside the current one) and a border (on the current one).
 */
public class RewardTemplateImageAdapter extends RecyclerView.Adapter<RewardTemplateImageAdapter.RecyclerTemplateViewHolder> {
    private static final int COVER_COLOR = 0x99000000;
    private static final int BORDER_COLOR = Color.WHITE;

    private final Context context;
    private final List<String> imageUrls;
    private final boolean single;

    public RewardTemplateImageAdapter(Context context, List<String> imageUrls, boolean single) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.single = single;
    }

    public static class RecyclerTemplateViewHolder extends RecyclerView.ViewHolder {
        public final ImageView mImageView;
        public final View mAvatarBgView;
        public final View mBordView;

        RecyclerTemplateViewHolder(FrameLayout itemView, ImageView imageView, View avatarBgView, View bordView) {
            super(itemView);
            mImageView = imageView;
            mAvatarBgView = avatarBgView;
            mBordView = bordView;
        }
    }

    @NonNull
    @Override
    public RecyclerTemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout item = new FrameLayout(context);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        View cover = new View(context);
        cover.setBackgroundColor(COVER_COLOR);
        View border = new View(context);
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.TRANSPARENT);
        frame.setStroke(Math.round(2 * context.getResources().getDisplayMetrics().density), BORDER_COLOR);
        border.setBackground(frame);
        border.setVisibility(View.GONE);
        FrameLayout.LayoutParams full = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        item.addView(image, full);
        item.addView(cover, new FrameLayout.LayoutParams(full));
        item.addView(border, new FrameLayout.LayoutParams(full));
        return new RecyclerTemplateViewHolder(item, image, cover, border);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerTemplateViewHolder holder, int position) {
        String url = imageUrls.get(position % imageUrls.size());
        Glide.with(context).load(url).into(holder.mImageView);
    }

    @Override
    public int getItemCount() {
        if (imageUrls == null || imageUrls.isEmpty()) {
            return 0;
        }
        return single ? imageUrls.size() : Integer.MAX_VALUE;
    }
}
