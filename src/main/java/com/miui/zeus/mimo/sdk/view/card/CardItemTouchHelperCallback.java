package com.miui.zeus.mimo.sdk.view.card;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Lets the top card of a {@link CardLayoutManager} stack be swiped away (left, or up for a
 * column); the swiped card goes to the bottom of the stack, the end of the data, so the stack
 * never ends.
 */
public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {
    private final RecyclerView.Adapter adapter;
    private final List<T> data;
    private final CardConfig config;
    private OnSwipeListener listener;
    private int currentPosition;

    public CardItemTouchHelperCallback(RecyclerView.Adapter adapter, List<T> data, CardConfig config) {
        this.adapter = adapter;
        this.data = data;
        this.config = config;
    }

    public void setOnSwipedListener(OnSwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.getLayoutPosition() != 0) {
            return 0;
        }
        int swipe = config.getOrientationType() == CardConfig.ORIENTATION_VERTICAL ? ItemTouchHelper.UP : ItemTouchHelper.LEFT;
        return makeMovementFlags(0, swipe);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    /** Half the card's own width (height for a column) swipes it, however wide the list is. */
    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        View card = viewHolder.itemView;
        View list = (View) card.getParent();
        boolean vertical = config.getOrientationType() == CardConfig.ORIENTATION_VERTICAL;
        int listSize = list == null ? 0 : vertical ? list.getHeight() : list.getWidth();
        return listSize <= 0 ? super.getSwipeThreshold(viewHolder) : 0.5f * (vertical ? card.getHeight() : card.getWidth()) / listSize;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        if (data.isEmpty()) {
            return;
        }
        data.add(data.remove(0));
        adapter.notifyDataSetChanged();
        currentPosition = (currentPosition + 1) % data.size();
        if (listener != null) {
            listener.onPageSwiped();
            listener.onPageChanged(currentPosition);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && listener != null) {
            listener.onPageSwipeStart();
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && isCurrentlyActive && listener != null) {
            listener.onPageSwiping();
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (listener != null) {
            listener.onPageSwipeOver();
        }
    }
}
