package app.ads.loader

import android.app.Activity
import java.lang.ref.WeakReference

/** The activity the game last handed to an ad manager: the host the ads show on. */
class AdRegistry {
    @Volatile
    var activityRef: WeakReference<Activity>? = null

    fun register(activity: Activity) {
        if (activityRef?.get() !== activity) activityRef = WeakReference(activity)
    }

    companion object {
        private val instance = AdRegistry()

        @JvmStatic
        fun getInstance(): AdRegistry = instance
    }
}
