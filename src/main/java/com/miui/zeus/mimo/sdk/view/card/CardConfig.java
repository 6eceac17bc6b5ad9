package com.miui.zeus.mimo.sdk.view.card;

/**
 * How a card stack lies: how many cards show, and the room the cards behind the top one peek out
 * into (right of the top card when the cards are swiped left, above it when they are swiped up).
 */
public class CardConfig {
    /** The cards stand in a column and the top one is swiped up. */
    public static final int ORIENTATION_VERTICAL = 0;
    /** The cards stand side by side and the top one is swiped left. */
    public static final int ORIENTATION_HORIZONTAL = 1;

    public int showItemCount = 3;
    public int marginRight;
    private int marginTop;
    private int orientationType = ORIENTATION_HORIZONTAL;

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public int getOrientationType() {
        return orientationType;
    }

    public void setOrientationType(int orientationType) {
        this.orientationType = orientationType;
    }
}
