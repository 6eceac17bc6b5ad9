package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardTemplateEView;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardVideoTipsView;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.miui.zeus.mimo.sdk.view.RewardVideoActivity;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mimotrack.TrackingServer;

/** The reward video screen, as its Activity shows a picture ad: the reward once, the end page, skipping, closing. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdViewTest {
    private final List<String> heard = new ArrayList<>();

    private ActivityController<RewardVideoActivity> show(String json) {
        TrackingServer.start();
        BaseAdInfo ad = new Gson().fromJson("{\"id\":7,\"upId\":\"1.1\",\"title\":\"Ad\",\"appName\":\"Game\","
                + "\"packageName\":\"com.example.game\",\"appDownloadAd\":true,\"verticalAd\":true,"
                + "\"adPictureLooperDuration\":3000," + json + "}", BaseAdInfo.class);
        ad.setImgLocalPath("picture.png");
        ad.getAppScreenshotsLocalPath().addAll(Arrays.asList("s1.png", "s2.png", "s3.png"));
        AdInfoCache.put("req-7", ad);
        RewardVideoCache.getInstance().putViewListener("req-7", (RewardVideoViewListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{RewardVideoViewListener.class},
                (proxy, method, args) -> heard.add(method.getName())));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardVideoActivity.class)
                .putExtra(RewardVideoActivity.EXTRA_REQUEST_ID, "req-7");
        return Robolectric.buildActivity(RewardVideoActivity.class, intent).setup();
    }

    @Test
    public void pictureAdGuidesToDownloadRewardsOnceThenShowsTheEndPageWhichBackCloses() throws InterruptedException {
        ActivityController<RewardVideoActivity> screen = show("\"skipMode\":1,\"installGuideToastType\":1,\"guideToastText\":\"go\"");
        RewardVideoActivity activity = screen.get();
        View decor = activity.getWindow().getDecorView();
        RewardTemplateEView endPage = find(decor, RewardTemplateEView.class);
        boolean guided = false;
        for (int i = 0; i < 100 && !endPage.isShown(); i++) {
            guided |= find(decor, GuideLayout.class) != null;
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(guided);
        assertEquals(null, find(decor, GuideLayout.class));
        List<String> screenshots = AdInfoCache.get("req-7").getAppScreenshotsLocalPath();
        String top = screenshots.get(0);
        for (int i = 0; i < 80 && top.equals(screenshots.get(0)); i++) { // the hint's timer runs on the wall clock
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        // the swipe hint every 2 s has turned the card stack on
        assertNotEquals(top, screenshots.get(0));
        assertEquals(Arrays.asList("onAdPresent", "onVideoComplete", "onReward"), heard);
        assertTrue(endPage.isShown());
        RecyclerView cards = endPage.getRecyclerView();
        assertEquals(View.VISIBLE, cards.getVisibility());
        // the three screenshots, and the ad's picture that the main page's pager adds to them
        assertEquals(4, cards.getAdapter().getItemCount());

        activity.onBackPressed();
        assertEquals("onAdDismissed", heard.get(heard.size() - 1));
        assertTrue(activity.isFinishing());
        screen.pause().stop().destroy();
    }

    @Test
    public void playingPastThirtySecondsOfALongAdRewardsOnce() {
        RewardVideoAdView view = find(show("\"skipMode\":1").get().getWindow().getDecorView(), RewardVideoAdView.class);
        view.updateProgress(29000, 60000);
        assertFalse(heard.contains("onReward"));

        view.updateProgress(30000, 60000);
        view.updateProgress(31000, 60000);
        assertEquals(1, heard.stream().filter("onReward"::equals).count());
        assertTrue(find(view, TextView.class, "Reward earned").isShown());
    }

    @Test
    public void skippingBeforeTheRewardGoesToTheEndPageUnrewardedOrAsksToStay() {
        RewardVideoActivity activity = show("\"skipMode\":1,\"skipAfter\":0").get();
        RewardVideoAdView view = find(activity.getWindow().getDecorView(), RewardVideoAdView.class);
        view.updateProgress(1000, 3000);
        find(view, TextView.class, "Skip").performClick();
        assertTrue(find(view, RewardTemplateEView.class).isShown());
        assertFalse(heard.contains("onReward"));

        heard.clear();
        activity = show("\"skipMode\":2,\"skipAfter\":0").get();
        view = find(activity.getWindow().getDecorView(), RewardVideoAdView.class);
        view.updateProgress(1000, 3000);
        find(view, TextView.class, "Skip").performClick();
        Dialog stay = ShadowDialog.getLatestDialog();
        assertTrue(stay.isShowing());
        RewardVideoTipsView tips = find(stay.getWindow().getDecorView(), RewardVideoTipsView.class);
        find(tips, TextView.class, "Continue").performClick();
        assertFalse(stay.isShowing());
        assertFalse(activity.isFinishing());
        assertFalse(heard.contains("onReward"));
    }

    @Test
    public void landingPageDownloadOfTheScreensAdReachesTheAdsDownloadListener() {
        RewardVideoCache.getInstance().putDownloadListener("req-7", (RewardVideoAd.RewardVideoDownloadListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{RewardVideoAd.RewardVideoDownloadListener.class},
                (proxy, method, args) -> heard.add(method.getName())));
        RewardVideoActivity activity = show("\"landingPageUrl\":\"http://127.0.0.1:1/\"").get();
        View download = find(activity.getWindow().getDecorView(), DownloadBtnView.class);
        // the click opens the landing page, then its report stops at hidden strings (RewardVideoAdView:1539)
        assertThrows(ArithmeticException.class, download::performClick);
        assertEquals(WebViewActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        AdWebView page = new AdWebView(activity);
        page.setDownloadID("com.example.game");
        page.getLPJsCallee(activity).downloadStart("com.example.game");
        page.getLPJsCallee(activity).downloadFinished("com.example.game");
        assertEquals(Arrays.asList("onAdPresent", "onDownloadStarted", "onDownloadFinished"), heard);
    }

    @Test
    public void shakingThePhoneClicksTheAdOnce() {
        SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager).addSensor(accelerometer);
        show("\"shakeNeed\":true,\"landingPageUrl\":\"http://127.0.0.1:1/\"");
        SensorEventBuilder reading = SensorEventBuilder.newBuilder().setSensor(accelerometer).setTimestamp(1);

        shadowOf(sensorManager).sendSensorEventToListeners(reading.setValues(new float[]{1f, 2f, 9.8f}).build());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // the shake's click opens the landing page, then its report stops at hidden strings (RewardVideoAdView:1539)
        assertThrows(ArithmeticException.class, () -> shadowOf(sensorManager)
                .sendSensorEventToListeners(reading.setValues(new float[]{15f, 12f, 9.8f}).build()));
        assertEquals(WebViewActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf(sensorManager).getListeners().isEmpty());
    }

    static <T extends View> T find(View root, Class<T> type) {
        return find(root, type, null);
    }

    /** The first view of the type in the tree (with the text, when given). */
    static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.contentEquals(((TextView) root).getText()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
