package framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.obvavo.ads.component.ObvavoSplashActivity;
import com.obvavo.ads.core.conf.AdChannelGameDTO;
import com.obvavo.core.component.GameCoreActivity;
import com.obvavo.xiaomiAdapter.R;

import java.util.concurrent.TimeUnit;

import splash.SplashLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The splash activity shows the Xiaomi splash of its ad space and goes back to the game when the
 * splash is dismissed; in landscape the splash is refused at once.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private ObvavoSplashActivity start(String placement) {
        GameCoreActivity game = Robolectric.buildActivity(GameCoreActivity.class).setup().get();
        Intent intent = new Intent(game, ObvavoSplashActivity.class)
                .putExtra("splashConf", new Gson().fromJson("{\"id\":\"" + placement + "\"}", AdChannelGameDTO.class))
                .putExtra("showSplashCountsConf", 1)
                .putExtra("showSplashTypeConf", true);
        return Robolectric.buildActivity(ObvavoSplashActivity.class, intent).setup().get();
    }

    @Test
    public void splashShowsThenReturnsToTheGame() {
        ObvavoSplashActivity splash = start("splash-1");
        ShadowLooper.idleMainLooper();
        ViewGroup container = splash.findViewById(R.id.splash_container);
        assertEquals(1, container.getChildCount());
        assertFalse(splash.isFinishing());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        assertEquals(null, splash.findViewById(R.id.splash_container));
    }

    @Test
    public void aSplashThatFailsToLoadTakesItsLayoutOffTheScreen() {
        ObvavoSplashActivity splash = start("");
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());
        assertNull(splash.findViewById(R.id.splash_container));
    }

    @Test
    public void launcherOpensTheSplashOncePerInterval() {
        GameCoreActivity game = Robolectric.buildActivity(GameCoreActivity.class).setup().get();
        AdChannelGameDTO dto = new Gson().fromJson("{\"id\":\"splash-1\"}", AdChannelGameDTO.class);
        SplashLauncher.showSplash(game, dto, 2, false);
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(ObvavoSplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("splash-1", ((AdChannelGameDTO) started.getSerializableExtra("splashConf")).getId());
        assertEquals(2, started.getIntExtra("showSplashCountsConf", 0));
        SplashLauncher.showSplash(game, dto, 1, true);
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeIsRefused() {
        ObvavoSplashActivity splash = start("splash-1");
        assertTrue(splash.isFinishing());
    }
}
