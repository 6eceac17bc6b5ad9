package com.miui.zeus.mimo.sdk;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/** Opens an installed app: through the ad's deeplink, else through the app's launcher activity. */
public final class LauncherFactory {
    private LauncherFactory() {
    }

    public static Launcher createLauncher() {
        return new Launcher();
    }

    public static class Launcher {
        public boolean launch(Context context, String packageName, String deeplink) {
            Intent intent = null;
            if (!TextUtils.isEmpty(deeplink)) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
            } else if (!TextUtils.isEmpty(packageName)) {
                intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            }
            if (intent == null) {
                return false;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }
    }
}
