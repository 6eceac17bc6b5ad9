/*
 * A process-wide singleton that maps each app id to its download listener. A get, add or remove
 * with a null or empty id does nothing, and get returns null in that case.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadListenerManager {
  private Map<String, BaseMimoDownloadListener> listeners;
  /**
   * The volatile field lets the double-checked locking in getInstance hand other threads a fully
   * constructed instance.
   */
  private static volatile DownloadListenerManager instance;

  private DownloadListenerManager() {
    listeners = new ConcurrentHashMap<>();
  }

  public static DownloadListenerManager getInstance() {
    if (instance == null) {
      synchronized (DownloadListenerManager.class) {
        if (instance == null) {
          instance = new DownloadListenerManager();
        }
      }
    }
    return instance;
  }

  public BaseMimoDownloadListener getListener(String appId) {
    if (TextUtils.isEmpty(appId)) {
      return null;
    }
    return listeners.get(appId);
  }

  public void addListener(String appId,BaseMimoDownloadListener listener) {
    if (TextUtils.isEmpty(appId)) {
      return;
    }
    // A later add for the same id replaces the earlier listener. ConcurrentHashMap rejects a null
    // listener.
    listeners.put(appId,listener);
  }

  public void removeListener(String appId) {
    if (TextUtils.isEmpty(appId)) {
      return;
    }
    listeners.remove(appId);
  }
}
