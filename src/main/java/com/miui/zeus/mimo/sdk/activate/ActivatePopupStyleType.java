package com.miui.zeus.mimo.sdk.activate;

import com.miui.zeus.mimo.sdk.ActivatePopupListener;
import com.miui.zeus.mimo.sdk.ActivatePopupPresenter;

/** The popup's styles; each makes the popup that shows it. */
public enum ActivatePopupStyleType {
    POPUP_A(0),
    POPUP_B(1);

    private final int type;

    ActivatePopupStyleType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static ActivatePopupStyleType typeOf(int type) {
        for (ActivatePopupStyleType style : values()) {
            if (style.type == type) {
                return style;
            }
        }
        return POPUP_A;
    }

    public ActivatePopupListener create() {
        return new ActivatePopupPresenter();
    }
}
