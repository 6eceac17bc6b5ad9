package start;

import android.app.Activity;
import android.content.Intent;

import com.obvavo.core.component.GameCoreActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command: Robolectric plays Android, creates the Application from the manifest
 * and launches the game screen, with the app's log on the terminal.
 * Not a test: the README's start script runs it through {@link #main}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        ShadowLog.stream = System.out;
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() {
        ShadowLog.stream = System.out;
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity game = Robolectric.buildActivity(GameCoreActivity.class, launcher).setup().get();
        System.out.println("started: " + game.getClass().getName());
        ShadowLooper.idleMainLooper();
    }
}
