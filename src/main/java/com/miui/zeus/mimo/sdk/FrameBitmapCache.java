/*
 * Keeps one process-wide registry that maps a URL string to a MimoRetrieverFrameBitmapControl, so
 * that a frame bitmap can be looked up later by URL. Callers register a control with put, read its
 * current frame with getBitmap and drop it with remove. Empty or null URLs and null controls are
 * ignored, and a lookup with no registered control returns null.
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.common.MimoRetrieverFrameBitmapControl;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FrameBitmapCache{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Volatile so that a thread that sees a non-null value in the double-checked lock also sees a
   * fully built instance.
   */
  private static volatile FrameBitmapCache instance;
  /**
   * ConcurrentHashMap rejects null keys and values; the guards in put keep both out.
   */
  private Map<String, MimoRetrieverFrameBitmapControl> bitmapControls = new ConcurrentHashMap<>();

  private FrameBitmapCache() {
  }

  public static FrameBitmapCache getInstance(){
    boolean isSupported = PatchProxy.proxy(new Object[] { }, null, changeQuickRedirect, true, 401, new Class[] { },
        FrameBitmapCache.class).isSupported;

    if (null == instance) {
      synchronized (FrameBitmapCache.class) {
        // Checked again under the lock so that two threads that both saw null build only one
        // instance.
        if (null == instance) {
          instance = new FrameBitmapCache();
        }
      }
    }
    return instance;
  }

  public void remove(String url){
    boolean isSupported = PatchProxy.proxy(new Object[] {url }, this, changeQuickRedirect, false, 402, new Class[] {
        String.class }, void.class).isSupported;

    if(TextUtils.isEmpty(url)){
      return;
    }
    // Removing a URL that was never registered leaves the map unchanged.
    bitmapControls.remove(url);
  }

  public void put(String url, MimoRetrieverFrameBitmapControl bitmapControl){
    boolean isSupported = PatchProxy.proxy(new Object[] {url, bitmapControl }, this, changeQuickRedirect, false, 403, new Class[] {
        String.class, MimoRetrieverFrameBitmapControl.class }, void.class).isSupported;

    if(TextUtils.isEmpty(url)){
      return;
    }
    if(bitmapControl == null){
      return;
    }
    // A second put with the same URL replaces the earlier control.
    bitmapControls.put(url, bitmapControl);
  }

  public Bitmap getBitmap(String url){
    boolean isSupported = PatchProxy.proxy(new Object[] {url }, this, changeQuickRedirect, false, 404, new Class[] {
        String.class }, Bitmap.class).isSupported;

    if(TextUtils.isEmpty(url)){
      return null;
    }
    MimoRetrieverFrameBitmapControl bitmapControl = bitmapControls.get(url);
    if(bitmapControl == null){
      return null;
    }
    // The bitmap comes from the control on each call and is not stored here.
    return bitmapControl.getFrameBitmap();
  }
}
