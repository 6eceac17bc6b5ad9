package com.miui.zeus.mimo.sdk.view.card;

/** Tells how the top card of a card stack is swiped away. */
public interface OnSwipeListener {
    void onPageSwipeStart();

    void onPageSwiping();

    void onPageSwiped();

    /** @param currentPosition the index, in the first order of the data, of the card now on top */
    void onPageChanged(int currentPosition);

    void onPageSwipeOver();
}
