package splash;

import android.app.Activity;
import android.content.Intent;

import com.obvavo.ads.component.ObvavoSplashActivity;
import com.obvavo.ads.core.conf.AdChannelGameDTO;
import com.obvavo.ads.manager.ObvavoAdConfSyncManager;

import coroutine.context.Preconditions;

public final class SplashLauncher {
    /**
     * Returns without doing anything while less than the configured interval has passed since
     * lastCallShowSplashAdTime. Otherwise it records the time there and opens the splash activity with the settings as
     * extras.
     */
    public static void showSplash(Activity activity, AdChannelGameDTO adChannelGameDTO, int counts, boolean isFullScreen) {
        Preconditions.checkParameterNotNull(activity);
        long currentTimeMillis = System.currentTimeMillis();
        ObvavoAdConfSyncManager.Companion.getClass();
        if (currentTimeMillis - ObvavoAdConfSyncManager.lastCallShowSplashAdTime < ObvavoAdConfSyncManager.getConfSyncManager().obtainCallShowSplashIntervalTime()) {
            ObvavoAdConfSyncManager.getConfSyncManager().obtainCallShowSplashIntervalTime();
            return;
        }
        ObvavoAdConfSyncManager.lastCallShowSplashAdTime = currentTimeMillis;
        // The calling activity is stored in a static field before startActivity. The three extra
        // keys are matched by name on the receiving side.
        ObvavoSplashActivity.curActivity = activity;
        Intent intent = new Intent(activity, ObvavoSplashActivity.class);
        intent.putExtra("splashConf", adChannelGameDTO);
        intent.putExtra("showSplashCountsConf", counts);
        intent.putExtra("showSplashTypeConf", isFullScreen);
        activity.startActivity(intent);
    }
}
