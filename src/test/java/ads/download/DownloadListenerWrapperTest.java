package ads.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.android.ads.common.AutoCloseStrategy;
import com.google.gson.Gson;
import com.miui.zeus.mimo.sdk.AdWebView;
import com.miui.zeus.mimo.sdk.action.CommonActionHandler;
import com.miui.zeus.mimo.sdk.autoclick.a_2;
import com.miui.zeus.mimo.sdk.autoclick.e_2;
import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.e.c;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class DownloadListenerWrapperTest {

    @Test
    public void landingPageDownloadReachesTheAdsListenerAndStartsTheAutoClose() {
        Application app = RuntimeEnvironment.getApplication();
        BaseAdInfo ad = new Gson().fromJson(
                "{\"upId\":\"1.1\",\"packageName\":\"com.example.game\",\"landingPageUrl\":\"http://127.0.0.1:1/\"}",
                BaseAdInfo.class);
        AtomicBoolean closed = new AtomicBoolean();
        c.b_2.a().j.put(ad, new e_2(new a_2(3000L, AutoCloseStrategy.CLOSE_AFTER_START_DOWNLOAD), () -> closed.set(true)));
        List<String> heard = new ArrayList<>();
        CommonActionHandler<BaseAdInfo> handler = new CommonActionHandler<>(app);
        handler.setDownloadListener(new BaseMimoDownloadListener() {
            @Override public void onDownloadStarted() { heard.add("started"); }
            @Override public void onDownloadProgressUpdated(int progress) { heard.add("progress " + progress); }
            @Override public void onDownloadPaused() { heard.add("paused"); }
            @Override public void onDownloadCancel() { }
            @Override public void onDownloadFailed(int code) { }
            @Override public void onDownloadFinished() { heard.add("finished"); }
            @Override public void onInstallStart() { }
            @Override public void onInstallFailed(int code) { }
            @Override public void onInstallSuccess() { }
        });

        handler.handleClick(ad, ClickAreaType.TYPE_CPM_BUTTON);
        assertEquals(WebViewActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The page's intent extras have hidden keys (WebViewLauncher), so the page's web view is
        // given the download id (the ad's package) as WebViewActivity does with its cookie.
        AdWebView web = new AdWebView(app);
        web.setDownloadID(ad.getPackageName());
        web.getOrCreateJsCallee(app).downloadStart("t");
        web.getOrCreateJsCallee(app).downloadProgressUpdated("t", 40);
        web.getOrCreateJsCallee(app).downloadFinished("t");

        assertEquals(List.of("started", "progress 40", "finished"), heard);
        ShadowLooper.idleMainLooper(3000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(closed.get());
    }
}
