package com.miui.zeus.mimo.sdk.view.card;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the first {@link CardConfig#showItemCount} items out as a stack of cards: item 0 in front
 * at the top left, each one behind it a little smaller and moved by an even share of the config's
 * margin (to the right, or up for a column), so that its edge peeks out. Touching the front card
 * starts its swipe.
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {
    private static final float SCALE_STEP = 0.06f;

    private final RecyclerView recyclerView;
    private final ItemTouchHelper touchHelper;
    private final CardConfig config;

    public CardLayoutManager(RecyclerView recyclerView, ItemTouchHelper touchHelper, CardConfig config) {
        this.recyclerView = recyclerView;
        this.touchHelper = touchHelper;
        this.config = config;
    }

    public int getOrientationType() {
        return config.getOrientationType();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = Math.min(state.getItemCount(), config.showItemCount);
        boolean vertical = config.getOrientationType() == CardConfig.ORIENTATION_VERTICAL;
        int steps = Math.max(1, config.showItemCount - 1);
        int stepX = vertical ? 0 : config.marginRight / steps;
        int stepY = vertical ? config.getMarginTop() / steps : 0;
        // The cards behind first, so that the front card is drawn last and gets the touches.
        for (int i = count - 1; i >= 0; i--) {
            View card = recycler.getViewForPosition(i);
            addView(card);
            measureChildWithMargins(card, config.marginRight, config.getMarginTop());
            int width = getDecoratedMeasuredWidth(card);
            int height = getDecoratedMeasuredHeight(card);
            int left = getPaddingLeft() + i * stepX;
            int top = getPaddingTop() + config.getMarginTop() - i * stepY;
            layoutDecoratedWithMargins(card, left, top, left + width, top + height);
            float scale = 1f - i * SCALE_STEP;
            card.setPivotX(vertical ? width / 2f : width);
            card.setPivotY(vertical ? 0 : height / 2f);
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setOnTouchListener(i != 0 ? null : (v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    touchHelper.startSwipe(recyclerView.getChildViewHolder(v));
                }
                return false;
            });
        }
    }
}
