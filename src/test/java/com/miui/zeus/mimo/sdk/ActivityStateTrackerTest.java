package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.miui.zeus.mimo.sdk.core.ActivityStateTracker;
import com.obvavo.core.component.GameCoreActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

/** The SDK's start registers ActivityStateTracker with the app: it follows the game screen. */
@RunWith(RobolectricTestRunner.class)
public class ActivityStateTrackerTest {

    /** The SDK keeps the first Application of the process; an earlier test's one is gone. */
    @BeforeClass
    public static void forgetEarlierApplication() throws Exception {
        Field context = AppContext.class.getDeclaredField("appContext");
        context.setAccessible(true);
        context.set(null, null);
    }

    @Test
    public void followsTheGameScreenAndRunsResumeCallbacksUntilDone() {
        ActivityController<GameCoreActivity> game = Robolectric.buildActivity(GameCoreActivity.class).setup();
        assertTrue(ActivityStateTracker.INSTANCE.getForegroundState().getValue());

        AtomicInteger once = new AtomicInteger();
        AtomicInteger always = new AtomicInteger();
        ActivityStateTracker.INSTANCE.registerCallback(GameCoreActivity.class, activity -> {
            once.incrementAndGet();
            return true;
        });
        ActivityStateTracker.INSTANCE.registerCallback(GameCoreActivity.class, activity -> {
            always.incrementAndGet();
            return false;
        });
        game.pause().resume();
        game.pause().resume();

        assertEquals(1, once.get());
        assertEquals(2, always.get());
        assertTrue(ActivityStateTracker.INSTANCE.getForegroundState().getValue());
    }
}
