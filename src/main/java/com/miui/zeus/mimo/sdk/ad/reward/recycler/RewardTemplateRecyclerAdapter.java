package com.miui.zeus.mimo.sdk.ad.reward.recycler;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The cards of the reward end page's screenshot stack: one {@link RewardTemplateRecyclerItemView}
 * per local screenshot, in the order of the list (which the stack's swipe callback turns round).
 */
public class RewardTemplateRecyclerAdapter extends RecyclerView.Adapter<RewardTemplateRecyclerAdapter.ViewHolder> {
    /** The mode of landscape screenshots (0: portrait ones on a portrait screen, 1: on a landscape screen). */
    public static final int MODE_LANDSCAPE_IMAGES = 2;

    private final Context context;
    private final List<String> localImagePaths;
    private final int mode;

    public RewardTemplateRecyclerAdapter(Context context, List<String> localImagePaths, int mode) {
        this.context = context;
        this.localImagePaths = localImagePaths;
        this.mode = mode;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final RewardTemplateRecyclerItemView card;

        ViewHolder(RewardTemplateRecyclerItemView card) {
            super(card);
            this.card = card;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RewardTemplateRecyclerItemView item = new RewardTemplateRecyclerItemView(context, mode);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(context).load(localImagePaths.get(position)).into(holder.card.getImageView());
    }

    @Override
    public int getItemCount() {
        return localImagePaths == null ? 0 : localImagePaths.size();
    }
}
