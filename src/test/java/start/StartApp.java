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
        seedAdSpaces(adplatform.AdPlatformServer.start());
        mimotrack.TrackingServer.start();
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

    /** The ad spaces the ad platform holds for the app (its assets conf id), per ad type. */
    private static void seedAdSpaces(adplatform.AdPlatformServer server) {
        String app = com.obvavo.ads.manager.ObvavoAdConfSyncManager.getConfSyncManager().obtainAssetsConfId();
        String[][] spaces = {
                {"banner", "banner-1", "0"}, {"nativeBanner", "banner-native-1", "0"},
                {"interstitial", "inters-1", "0"}, {"nativeInters", "inters-native-1", "0"},
                {"native", "native-1", "21"}, {"nativeEx", "native-ex-1", "21"},
                {"nativeIcon", "icon-1", "0"}, {"nativeIcon", "icon-2", "51"},
                {"rewardVideo", "reward-1", "0"}, {"rewardVideo", "reward-2", "0"},
                {"floatIcon", "float-1", "0"},
        };
        for (String[] space : spaces) {
            server.addSpace(app, space[0], space[1], Integer.parseInt(space[2]));
        }
    }

    /** Starts the app's activities that the app asked to start (Robolectric only records the intents). */
    private static void launchStartedActivities() {
        android.content.Intent intent;
        while ((intent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            try {
                Class<? extends android.app.Activity> activity =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Activity.class);
                System.out.println("started: " + activity.getName());
                Robolectric.buildActivity(activity, intent).setup();
            } catch (ClassNotFoundException | NullPointerException e) {
                System.out.println("not started: " + intent);
            }
        }
    }

    /** Lets the main looper and the app's worker threads run for a while (-Dstart.seconds, default 3). */
    private static void settle() throws InterruptedException {
        int steps = Integer.getInteger("start.seconds", 3) * 10;
        for (int i = 0; i < steps; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            launchStartedActivities();
            Thread.sleep(100);
        }
    }
}
