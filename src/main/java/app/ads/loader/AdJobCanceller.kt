package app.ads.loader

import ads.tasks.NativeIconAdWrapper
import android.app.Activity

internal class AdJobCanceller(
    private val owner: AdLoaderManager,
    private val activity: Activity
) {
    /**
     * Cancels loading first, then takes the current icon ad down (when it shows) on the main
     * dispatcher.
     */
    suspend fun cancel() {
        owner.job?.cancel()
        (owner.currentWorkAdMap[activity] as NativeIconAdWrapper?)?.let {
            owner.onMain<Unit>(ShowIfReadyCoroutine(it, null))
        }
    }
}
