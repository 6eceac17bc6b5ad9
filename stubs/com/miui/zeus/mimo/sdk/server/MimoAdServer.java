package com.miui.zeus.mimo.sdk.server;

import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.ApiResponse;
import com.miui.zeus.mimo.sdk.server.api.AdRequest;
import com.miui.zeus.mimo.sdk.server.api.AdResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the mimo ad server (the SDK's HTTP ad-request client and the server behind it).
 * No network: it answers each request with ads built from the request itself, in the server's
 * JSON shape, which AdResponse reads. A request without a placement (tag id) gets the server's
 * "no ad for this placement" code 300255. Asset URLs start with the system property
 * mimo.asset.base (the asset server stand-in), when set.
 */
public class MimoAdServer {
    public static final int NO_AD_CODE = 300255;
    private static long nextId = 1000;

    public MimoAdServer(String host) {
    }

    public ApiResponse<AdResponse> requestAds(Context context, AdRequest request) throws Exception {
        JSONObject body = new JSONObject();
        String tagId = request.getTagId();
        if (TextUtils.isEmpty(tagId)) {
            body.put("code", NO_AD_CODE);
            body.put("message", "no ad for placement");
            return ApiResponse.success(AdResponse.parse(body.toString()));
        }
        String base = System.getProperty("mimo.asset.base", "");
        long id;
        synchronized (MimoAdServer.class) {
            id = nextId++;
        }
        JSONObject ad = new JSONObject();
        ad.put("id", id);
        ad.put("upId", tagId);
        ad.put("title", "ad " + id + " for " + tagId);
        ad.put("summary", "type " + request.getAdType());
        ad.put("packageName", "com.example.ad" + id);
        ad.put("appName", "App " + id);
        ad.put("appDownloadAd", true);
        ad.put("actionUrl", base + "/apk/" + id + ".apk");
        ad.put("landingPageUrl", base + "/landing/" + id + ".html");
        ad.put("deeplink", "mimoapp" + id + "://open");
        ad.put("popupActivate", true);
        ad.put("iconUrl", base + "/icon/" + id + ".png");
        ad.put("assetUrls", new JSONArray().put(base + "/img/" + id + ".png"));
        if ("1".equals(request.getAdType())) {
            ad.put("videoUrl", base + "/video/" + id + ".mp4");
        } else {
            ad.put("adPictureLooperDuration", 5000);
            ad.put("installGuideToastType", 1);
            ad.put("guideToastText", "Tap to download|the app");
        }
        body.put("code", 0);
        body.put("adInfos", new JSONArray().put(ad));
        body.put("extras", new JSONObject());
        return ApiResponse.success(AdResponse.parse(body.toString()));
    }
}
