package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.obvavo.core.component.GameCoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** The reward screen's screenshot pager: pages on by itself every 3 seconds, one pager per set of pictures. */
@RunWith(RobolectricTestRunner.class)
public class RewardTemplatePagerViewTest {

    @Test
    public void pagesOnEveryThreeSecondsAndKeepsOnePager() {
        GameCoreActivity game = Robolectric.buildActivity(GameCoreActivity.class).setup().get();
        RewardTemplatePagerView pager = new RewardTemplatePagerView(game, 0);
        game.addContentView(pager, new FrameLayout.LayoutParams(1080, 1920));
        pager.setImageUrls(Arrays.asList("a.png", "b.png", "c.png"), 0);
        pager.setImageUrls(Arrays.asList("a.png", "b.png", "c.png"), 0);
        layout(pager);

        assertEquals(2, pager.getChildCount());
        RecyclerView pages = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child instanceof RecyclerView) {
                pages = (RecyclerView) child;
            } else {
                assertTrue(child instanceof MimoTemplatePagerIndicatorView);
                assertEquals(3, ((ViewGroup) child).getChildCount());
            }
        }
        LinearLayoutManager layout = (LinearLayoutManager) pages.getLayoutManager();
        int first = layout.findFirstVisibleItemPosition();

        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        layout(pager);

        assertTrue(layout.findFirstVisibleItemPosition() > first);
        pager.destroy();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
