/*
 * Contract for a splash ad implementation: preload, show an ad inside a container, set a download
 * listener and destroy. Errors reach the caller through a listener that adds onAdError to the
 * interaction callbacks.
 */
package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

public interface SplashAdDelegate {

  void setDownloadListener(SplashAd.SplashDownloadListener downloadListener);

  void showAd(
      BaseAdInfo adInfo, ViewGroup container, SplashAdErrorListener splashAdErrorListener);

  void preload(String adInfo);

  void destroy();

  interface SplashAdErrorListener extends SplashAd.SplashAdInteractionListener {
    void onAdError(MimoAdError error, DiagnosisResult2 errorCode);
  }
}
