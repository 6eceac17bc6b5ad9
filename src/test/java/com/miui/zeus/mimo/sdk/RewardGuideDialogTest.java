package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardVideoMaskCView;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.obvavo.core.component.GameCoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The reward screen's install guide: dims the screen around the download button with the guide text, and goes on dismiss. */
@RunWith(RobolectricTestRunner.class)
public class RewardGuideDialogTest {

    @Test
    public void guideHighlightsTheDownloadButtonUntilDismissed() {
        Activity activity = Robolectric.buildActivity(GameCoreActivity.class).setup().get();
        DownloadBtnView button = new DownloadBtnView(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(button, new FrameLayout.LayoutParams(300, 80));
        EndPageHolder holder = (EndPageHolder) Proxy.newProxyInstance(EndPageHolder.class.getClassLoader(),
                new Class[]{EndPageHolder.class}, (p, m, a) -> m.getName().equals("getBRCardDownloadView") ? button : null);
        BaseAdInfo adInfo = new Gson().fromJson("{\"videoUrl\":\"v.mp4\",\"verticalAd\":true,"
                + "\"packageName\":\"com.example.game\",\"guideToastText\":\"ok\"}", BaseAdInfo.class);
        List<String> calls = new ArrayList<>();

        GuideCallbacks.GuideCallback callback = new GuideCallbacks.GuideCallback() {
            @Override
            public void onShown() {
                calls.add("shown");
            }

            @Override
            public void onDismiss() {
                calls.add("dismiss");
            }
        };
        RewardGuideDialog2 dialog = new RewardGuideDialog2();
        dialog.show(activity, adInfo, holder, callback);

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        GuideLayout overlay = findOverlay(decor);
        assertNotNull(overlay);
        assertEquals(RewardVideoMaskCView.class, overlay.getChildAt(0).getClass());
        assertEquals(1, calls.size());
        assertEquals("shown", calls.get(0));

        dialog.dismiss();
        assertNull(findOverlay(decor));
        assertEquals("dismiss", calls.get(calls.size() - 1));

        // a tap on the overlay dismisses the guide too, and the listener hears of it
        calls.clear();
        new RewardGuideDialog2().show(activity, adInfo, holder, callback);
        findOverlay(decor).performClick();
        assertNull(findOverlay(decor));
        assertEquals(List.of("shown", "dismiss"), calls);
    }

    private static GuideLayout findOverlay(ViewGroup decor) {
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child instanceof GuideLayout) {
                return (GuideLayout) child;
            }
        }
        return null;
    }
}
