package com.miui.zeus.mimo.sdk;

import java.util.List;

/** The items of an ad that an event covers (a group of shown creatives), by their ids. */
public class AdItemGroup {
    private final List<String> itemIds;

    public AdItemGroup(List<String> itemIds) {
        this.itemIds = itemIds;
    }

    public List<String> getItemIds() {
        return itemIds;
    }
}
