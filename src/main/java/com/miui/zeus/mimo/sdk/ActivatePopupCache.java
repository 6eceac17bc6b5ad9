/*
 * Persists a list of ActivatePopupInfo entries as one JSON string in a KeyValueStore, together
 * with a separate entry count and the time a popup was last shown. Each read decodes the whole
 * list with the shared Gson instance, and each write encodes it again, so no list is kept in
 * memory between calls. savePopupList and removePopup update the count key along with the list.
 * hasNoPopups and removePopup rely on that count before they read the JSON.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.miui.zeus.mimo.sdk.activate.ActivatePopupInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mimo_1011.crypto.XorCodec;

public final class ActivatePopupCache {

    private static final String TAG = XorCodec.decode(new byte[]{}, "");

    private static final String PREFS_NAME = XorCodec.decode(new byte[]{}, "");
    private static final String KEY_POPUP_LIST = XorCodec.decode(new byte[]{}, "");
    private static final String KEY_POPUP_COUNT = XorCodec.decode(new byte[]{}, "");
    private static final String KEY_LAST_SHOW_TIME = XorCodec.decode(new byte[]{}, "");

    /**
     * Created lazily by getPreferences, and every accessor in this class reaches the store through
     * that method.
     */
    private static KeyValueStore preferences;

    /**
     * 保存上次展示弹窗的时间
     */
    public static void saveLastShowTime(long time) {
        getPreferences().putLong(KEY_LAST_SHOW_TIME, time);
    }

    /**
     * 获取上次展示弹窗的时间
     */
    public static long getLastShowTime() {
        return getPreferences().getLong(KEY_LAST_SHOW_TIME, 0L);
    }

    /**
     * Returns null both when nothing is stored and when the JSON cannot be parsed. A parse error
     * is only logged, so callers cannot tell the two cases apart.
     */
    private static List<ActivatePopupInfo> getPopupList() {
        String json = getPreferences().getString(KEY_POPUP_LIST, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GsonHolder.getGson().fromJson(json, new TypeToken<List<ActivatePopupInfo>>() {
            }.getType());
        } catch (Exception e) {
            MimoLogger.error(TAG, e.getMessage());
        }
        return null;
    }

    public static int getPopupCount() {
        return getPreferences().getInt(KEY_POPUP_COUNT, 0);
    }

    /**
     * Returns the first non-null entry of the stored list. savePopupList keeps that list sorted by
     * ascending order, so this is the lowest-order popup. Returns null if the list is missing,
     * empty or holds only nulls.
     */
    public static ActivatePopupInfo getFirstPopupInfo() {
        List<ActivatePopupInfo> popups = getPopupList();
        if (popups != null && !popups.isEmpty()) {
            int index = -1;
            for (int i = 0; i < popups.size(); i++) {
                ActivatePopupInfo popupInfo = popups.get(i);
                if (popupInfo != null) {
                    index = i;
                    break;
                }
            }
            if (index == -1) {
                return null;
            }
            return popups.get(index);
        }
        return null;
    }

    private static KeyValueStore getPreferences() {
        if (preferences == null) {
            preferences = new KeyValueStore(PREFS_NAME);
        }
        return preferences;
    }

    /**
     * 是否没有激活应用弹窗
     */
    public static boolean hasNoPopups() {
        return getPopupCount() == 0;
    }

    /**
     * 保存激活应用弹窗的信息
     *
     * @param list    弹窗列表
     */
    public static void savePopupList(List<ActivatePopupInfo> list, boolean shouldDelete) {
        // A null or empty list leaves the store unchanged. With shouldDelete, cached entries whose
        // id matches an incoming entry are removed first, so the incoming entries replace them.
        // Without it, both copies are kept and the count grows by the full incoming size.
        if (list == null || list.isEmpty()) {
            return;
        }
        List<ActivatePopupInfo> cacheList = getPopupList();
        if (cacheList != null) {
            if (shouldDelete) {
                List<ActivatePopupInfo> deleteList = new ArrayList<>();
                for (ActivatePopupInfo info : list) {
                    int index = indexOfPopup(cacheList, info);
                    if (index != -1) {
                        ActivatePopupInfo delInfo = cacheList.get(index);
                        deleteList.add(delInfo);
                    }
                }
                cacheList.removeAll(deleteList);
            }
            cacheList.addAll(list);
            // When nothing was cached, the caller's own list is the one that is sorted and stored,
            // so it is reordered in place.
            list = cacheList;
        }
        // Sorts ascending by getOrder. Collections.sort is stable, so entries with equal order
        // keep their sequence, with cached entries ahead of newly added ones. For orders 3, 1, 3
        // the result is 1, 3, 3.
        Collections.sort(list, new Comparator<ActivatePopupInfo>() {
            @Override
            public int compare(ActivatePopupInfo o1, ActivatePopupInfo o2) {
                if (o1.getOrder() == o2.getOrder()) {
                    return 0;
                }
                if (o1.getOrder() < o2.getOrder()) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });
        getPreferences().putString(KEY_POPUP_LIST, GsonHolder.getGson().toJson(list));
        // The count is taken from the final list size, so hasNoPopups stays in step with the
        // stored JSON.
        getPreferences().putInt(KEY_POPUP_COUNT, list.size());
    }

    /**
     * 清空所有弹窗信息
     */
    public static void clearPopups() {
        // Calls clear() on the shared store instead of removing the list and count keys one by
        // one.
        getPreferences().clear();
    }

    public static void removePopup(ActivatePopupInfo popupInfo) {
        // A stored count of zero returns here without reading the JSON. If the count is nonzero
        // but the list cannot be read, the count is reset to zero, so later calls take this early
        // exit.
        if (hasNoPopups()) {
            return;
        }
        List<ActivatePopupInfo> popups = getPopupList();
        if (popups == null || popups.isEmpty()) {
            getPreferences().putInt(KEY_POPUP_COUNT, 0);
            return;
        }
        int index = indexOfPopup(popups, popupInfo);
        if (index == -1) {
            return;
        }
        popups.remove(index);
        getPreferences().putString(KEY_POPUP_LIST, GsonHolder.getGson().toJson(popups));
        getPreferences().putInt(KEY_POPUP_COUNT, popups.size());
    }

    /**
     * Linear search by id compared with ==, skipping null entries. Returns the first match or -1.
     * popupInfo must be non-null whenever the list holds a non-null entry.
     */
    private static int indexOfPopup(List<ActivatePopupInfo> popups, ActivatePopupInfo popupInfo) {
        for (int i = 0; i < popups.size(); i++) {
            ActivatePopupInfo info = popups.get(i);
            if (info != null && info.getId() == popupInfo.getId()) {
                return i;
            }
        }
        return -1;
    }

}
