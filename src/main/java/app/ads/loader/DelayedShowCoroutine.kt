/*
 * Forwards the activity straight to the banner controller's show call.
 */
package app.ads.loader

import android.app.Activity

suspend fun delayedShowCoroutine(controller: BannerAdController, activity: Activity) {
    controller.show(activity)
}
