/*
 * Waits for the delay held in a shared LongRef, read when run starts, then has AdLoaderManager
 * load ads for the activity.
 */
package app.ads.loader

import android.app.Activity
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

private class DelayedActivityAction(
    private val delayRef: Ref.LongRef,
    private val target: AdLoaderManager,
    private val activity: Activity
) {
    suspend fun run() {
        delay(delayRef.element)
        target.loadAds(activity)
    }
}
