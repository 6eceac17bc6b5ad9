package com.miui.zeus.mimo.sdk.track;

/** The ad events the SDK tracks; each goes to the tracking server under its name. */
public enum AdEvent {
    VIEW,
    CLICK,
    CLOSE,
    SKIP,
    END_PAGE_VIEW,
    PIC_START,
    PIC_FINISH,
    VIDEO_START,
    VIDEO_PAUSE,
    VIDEO_RESUME,
    VIDEO_Q1,
    VIDEO_Q2,
    VIDEO_Q3,
    VIDEO_FINISH,
    POPUP_WINDOW_VIEW,
    POPUP_WINDOW_CONTINUE,
    POPUP_WINDOW_QUIT,
    CONFIRM_POPUP_WINDOW_VIEW,
    CONFIRM_POPUP_WINDOW_QUIT
}
