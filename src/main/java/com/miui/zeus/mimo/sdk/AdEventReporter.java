/*
 * Turns ad events into calls on the shared AdTracker instance. Most overloads fill the arguments
 * the caller lacks with null and funnel into dispatchAdEvent, which forwards nine values unchanged
 * to AdTracker.report. The ad-based path chains reportAdEvent to reportAdEventExtra to
 * reportAdEventDetail, and the last of these pulls the identifiers, config and first asset URL out
 * of a BaseAdInfo. reportEvent, reportStatus and dispatchAdEventShort go to the tracker directly
 * instead.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.http.URLParser;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import mimo_1011.crypto.XorCodec;

public class AdEventReporter {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Shortest ad-based form: delegates with a null extra, so dispatchAdEvent ends up with both
   * outerLinkSchemeOrUrl and status null.
   */
  public static void reportAdEvent(
      BaseAdInfo adInfo, String eventName, String tp, long startTime) {
    boolean isSupported = PatchProxy.proxy(new Object[]{adInfo, eventName, tp, startTime}, null,
        changeQuickRedirect, true, 2440,
        new Class[]{BaseAdInfo.class, String.class, String.class, long.class}, void.class).isSupported;
    reportAdEventExtra(adInfo, eventName, tp, startTime, null);
  }

  /**
   * Bypasses dispatchAdEvent and uses the tracker's two-argument reportStatus, with a constant
   * first argument built by XorCodec.decodeXor and the caller's eventId second.
   */
  public static void reportStatus(String eventId) {
    boolean isSupported = PatchProxy.proxy(new Object[]{eventId}, null, changeQuickRedirect, true, 2451,
        new Class[]{String.class}, void.class).isSupported;
    AdTracker.getInstance().reportStatus(XorCodec.decodeXor(new byte[]{}, ""), eventId);
  }

  /**
   * The extra string becomes the status argument of reportAdEventDetail, and no outer-link scheme
   * is passed.
   */
  public static void reportAdEventExtra(
      BaseAdInfo adInfo, String eventName, String tp, long startTime, String extra) {
    boolean isSupported = PatchProxy.proxy(new Object[]{adInfo, eventName, tp, startTime, extra}, null,
        changeQuickRedirect, true, 2441,
        new Class[]{BaseAdInfo.class, String.class, String.class, long.class, String.class},
        void.class).isSupported;
    reportAdEventDetail(adInfo, eventName, tp, startTime, null, extra);
  }

  /**
   * Resolves the ad-derived fields here so that every ad-based overload reaches dispatchAdEvent in
   * the same shape.
   */
  public static void reportAdEventDetail(
      BaseAdInfo adInfo,
      String eventName,
      String tp,
      long startTime,
      String outerLinkSchemeOrUrl,
      String status) {
    boolean isSupported = PatchProxy.proxy(
        new Object[]{adInfo, eventName, tp, startTime, outerLinkSchemeOrUrl, status}, null,
        changeQuickRedirect, true, 2442,
        new Class[]{BaseAdInfo.class, String.class, String.class, long.class, String.class, String.class},
        void.class).isSupported;
    String upId = null;
    String adId = null;
    URLParser.AdConfig adConfig = null;
    String outerLink = null;
    // A null adInfo is accepted: upId, adId, config and outerLink all stay null and the event is
    // still dispatched. getId is converted with String.valueOf, so whatever it returns is sent as
    // text.
    if (adInfo != null) {
      upId = adInfo.getUpId();
      adId = String.valueOf(adInfo.getId());
      adConfig = adInfo.getAdConfig();
      outerLink = adInfo.getFirstAssetUrl();
    }
    dispatchAdEvent(
        upId, adId, adConfig, eventName, tp, outerLink, startTime, outerLinkSchemeOrUrl, status);
  }

  /**
   * Config-level event with no ad object: adId and outerLink are null, and extra goes into the
   * status slot, the same mapping reportAdEventExtra uses.
   */
  public static void reportAdConfigEvent(
      String upId, URLParser.AdConfig adConfig, String eventName, String tp, long startTime, String extra) {
    boolean isSupported = PatchProxy.proxy(new Object[]{upId, adConfig, eventName, tp, startTime, extra}, null,
        changeQuickRedirect, true, 2443,
        new Class[]{String.class, URLParser.AdConfig.class, String.class, String.class, long.class,
            String.class}, void.class).isSupported;
    dispatchAdEvent(upId, null, adConfig, eventName, tp, null, startTime, null, extra);
  }

  /**
   * Same mapping as reportAdConfigEvent, plus an outer-link scheme or URL and an explicit status.
   */
  public static void reportAdConfigEventDetail(
      String upId,
      URLParser.AdConfig adConfig,
      String eventName,
      String tp,
      long startTime,
      String outerLinkSchemeOrUrl,
      String status) {
    boolean isSupported = PatchProxy.proxy(
        new Object[]{upId, adConfig, eventName, tp, startTime, outerLinkSchemeOrUrl, status}, null,
        changeQuickRedirect, true, 2444,
        new Class[]{String.class, URLParser.AdConfig.class, String.class, String.class, long.class,
            String.class, String.class}, void.class).isSupported;
    dispatchAdEvent(
        upId, null, adConfig, eventName, tp, null, startTime, outerLinkSchemeOrUrl, status);
  }

  /**
   * The only config overload that forwards an explicit outerLink; adId is still always null.
   */
  public static void reportAdConfigEventFull(
      String upId,
      URLParser.AdConfig adConfig,
      String eventName,
      String tp,
      String outerLink,
      long startTime,
      String outerLinkSchemeOrUrl,
      String status) {
    boolean isSupported = PatchProxy.proxy(
        new Object[]{upId, adConfig, eventName, tp, outerLink, startTime, outerLinkSchemeOrUrl, status}, null,
        changeQuickRedirect, true, 2445,
        new Class[]{String.class, URLParser.AdConfig.class, String.class, String.class, String.class,
            long.class, String.class, String.class}, void.class).isSupported;
    dispatchAdEvent(
        upId,
        null,
        adConfig,
        eventName,
        tp,
        outerLink,
        startTime,
        outerLinkSchemeOrUrl,
        status);
  }

  /**
   * Minimal variant: only upId, config, event name and start time reach the tracker. tp, both
   * links and status are null.
   */
  public static void reportAdConfigSimple(
      String upId, URLParser.AdConfig adConfig, String eventName, long startTime) {
    boolean isSupported = PatchProxy.proxy(new Object[]{upId, adConfig, eventName, startTime}, null,
        changeQuickRedirect, true, 2446,
        new Class[]{String.class, URLParser.AdConfig.class, String.class, long.class}, void.class).isSupported;
    dispatchAdEvent(upId, null, adConfig, eventName, null, null, startTime, null, null);
  }

  /**
   * Central funnel whose parameter order matches AdTracker.report exactly. Most arguments are
   * Strings, so swapping two of them in any caller compiles without error but silently moves the
   * fields.
   */
  public static void dispatchAdEvent(
      String upId,
      String adId,
      URLParser.AdConfig adConfig,
      String eventName,
      String tp,
      String outerLink,
      long startTime,
      String outerLinkSchemeOrUrl,
      String status) {
    boolean isSupported = PatchProxy.proxy(
        new Object[]{upId, adId, adConfig, eventName, tp, outerLink, startTime, outerLinkSchemeOrUrl, status},
        null, changeQuickRedirect, true, 2447,
        new Class[]{String.class, String.class, URLParser.AdConfig.class, String.class, String.class,
            String.class, long.class, String.class, String.class}, void.class).isSupported;
    AdTracker.getInstance().report(upId, adId, adConfig, eventName, tp, outerLink, startTime, outerLinkSchemeOrUrl, status);
  }

  /**
   * Calls AdTracker.report directly rather than going through dispatchAdEvent, so anything added
   * to dispatchAdEvent will not apply here. The outer link, scheme and status are sent as null.
   */
  public static void dispatchAdEventShort(
      String upId,
      String adId,
      URLParser.AdConfig adConfig,
      String eventName,
      String tp,
      long startTime) {
    boolean isSupported = PatchProxy.proxy(new Object[]{upId, adId, adConfig, eventName, tp, startTime}, null,
        changeQuickRedirect, true, 2448,
        new Class[]{String.class, String.class, URLParser.AdConfig.class, String.class, String.class,
            long.class}, void.class).isSupported;
    AdTracker.getInstance().report(upId, adId, adConfig, eventName, tp, null, startTime, null, null);
  }

  /**
   * upId is passed in the eventName position of dispatchAdEvent and eventId in the tp position,
   * while the upId, adId and config slots are null.
   */
  public static void reportEventLong(String upId, String eventId, long startTime) {
    boolean isSupported = PatchProxy.proxy(new Object[]{upId, eventId, startTime}, null, changeQuickRedirect,
        true, 2449, new Class[]{String.class, String.class, long.class}, void.class).isSupported;
    dispatchAdEvent(null, null, null, upId, eventId, null, startTime, null, null);
  }

  /**
   * Uses the tracker's two-argument report with a constant first argument from XorCodec.decodeXor,
   * skipping dispatchAdEvent entirely.
   */
  public static void reportEvent(String eventId) {
    boolean isSupported = PatchProxy.proxy(new Object[]{eventId}, null, changeQuickRedirect, true, 2450,
        new Class[]{String.class}, void.class).isSupported;
    AdTracker.getInstance().report(XorCodec.decodeXor(new byte[]{}, ""), eventId);
  }
}
