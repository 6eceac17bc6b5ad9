package start;

import com.obvavo.core.component.GameCoreActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


/**
 * The start command: Robolectric plays Android, creates the Application from the manifest
 * and launches the game screen, with the app's log on the terminal; then the game calls
 * each ad-layer entry named on the command line. Not a test: start.sh runs it through {@link #main}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        System.setProperty("start.entries", String.join(",", args));
        strategy.StrategyServer.start();
        attribution.AttributionServer.start();
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        adplatform.AdPlatformServer.start();
        Devices.setUp(RuntimeEnvironment.getApplication(), System.getProperty("device.maker"));
        if (System.getProperty("apk.channel") != null) {
            Apks.install(RuntimeEnvironment.getApplication(), System.getProperty("apk.channel"));
        }
        if (System.getProperty("attribution.channel") != null) {
            attribution.AttributionServer.start().attribute(devices.DeviceIds.oaid(RuntimeEnvironment.getApplication()),
                    RuntimeEnvironment.getApplication().getPackageName(), System.getProperty("attribution.channel"));
        }
        GameCoreActivity game = Robolectric.buildActivity(GameCoreActivity.class).setup().get();
        System.out.println("started: " + game.getClass().getName());
        settle();
        for (String entry : System.getProperty("start.entries", "").split(",")) {
            if (!entry.isEmpty()) {
                game.runEntry(entry);
                settle();
            }
        }
    }

    /** Lets the main looper and the app's worker threads run for a while (-Dstart.seconds, default 3). */
    private static void settle() throws InterruptedException {
        int steps = Integer.getInteger("start.seconds", 3) * 10;
        for (int i = 0; i < steps; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }
}
