package app.base;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obvavo.core.AndroidApplication;
import com.obvavo.core.component.GameCoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAndGameScreenResumes() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AndroidApplication);
        assertNotNull(AndroidApplication.getApplication());
        assertTrue(ShadowLog.getLogsForTag("Initializer").stream().anyMatch(l -> l.msg.equals("init")));
        Activity game = Robolectric.buildActivity(GameCoreActivity.class).setup().get();
        assertNotNull(game.findViewById(android.R.id.content));
        assertTrue(!game.isFinishing());
    }
}
