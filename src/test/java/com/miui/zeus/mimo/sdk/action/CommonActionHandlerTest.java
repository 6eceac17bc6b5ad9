package com.miui.zeus.mimo.sdk.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.miui.zeus.mimo.sdk.AdWebView;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A click's action: not where the ad disables clicks; downloading until done; its outcome held while the screen is paused. */
@RunWith(RobolectricTestRunner.class)
public class CommonActionHandlerTest {

    @Test
    public void outcomeOfTheClicksDownloadWaitsForResume() {
        Application app = RuntimeEnvironment.getApplication();
        BaseAdInfo ad = new Gson().fromJson("{\"upId\":\"1.1\",\"packageName\":\"com.example.game\","
                + "\"landingPageUrl\":\"http://127.0.0.1:1/\",\"clickEventTypes\":{\"video\":\"CLICK_DISABLE\"}}", BaseAdInfo.class);
        CommonActionHandler<BaseAdInfo> handler = new CommonActionHandler<>(app);
        List<String> outcomes = new ArrayList<>();
        handler.setDownloadListener(null);
        handler.setActionStateListener(new CommonActionHandler.ActionStateListener() {
            @Override public void onSuccess() { outcomes.add("success"); }
            @Override public void onFailed() { outcomes.add("failed"); }
        });
        assertFalse(handler.canHandleClick(ad, ClickAreaType.TYPE_VIDEO));
        assertTrue(handler.canHandleClick(ad, ClickAreaType.TYPE_PICTURE));

        handler.handleClick(ad, ClickAreaType.TYPE_PICTURE);
        AdWebView page = new AdWebView(app);
        page.setDownloadID("com.example.game");
        page.getLPJsCallee(app).downloadStart("t");
        assertTrue(handler.isDownloading());
        page.getLPJsCallee(app).downloadFailed("t", 3);
        assertFalse(handler.isDownloading());
        assertEquals(Arrays.asList("failed"), outcomes);

        handler.onPause();
        page.getLPJsCallee(app).installSuccess("t");
        assertEquals(1, outcomes.size());
        handler.onResume();
        assertEquals(Arrays.asList("failed", "success"), outcomes);
    }
}
