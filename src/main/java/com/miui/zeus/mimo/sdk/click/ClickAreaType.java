package com.miui.zeus.mimo.sdk.click;

/** The part of an ad that was clicked; its tag travels on the clicked view. */
public enum ClickAreaType {
    TYPE_PICTURE("picture"),
    TYPE_VIDEO("video"),
    TYPE_FULL_VIDEO("full_video"),
    TYPE_CPM_BUTTON("cpm_button");

    private final String tag;

    ClickAreaType(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public static ClickAreaType typeOf(String tag) {
        for (ClickAreaType type : values()) {
            if (type.tag.equals(tag)) {
                return type;
            }
        }
        return null;
    }
}
