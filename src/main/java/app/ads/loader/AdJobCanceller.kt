package app.ads.loader

import ads.tasks.NativeIconAdWrapper
import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AdJobCanceller(
    private val owner: AdLoaderManager,
    private val activity: Activity
) {
    /**
     * Cancels loading first, then destroys the current icon ad on the main dispatcher.
     */
    suspend fun cancel() {
        owner.job?.cancel()
        (owner.currentWorkAdMap[activity] as NativeIconAdWrapper?)?.let {
            withContext(Dispatchers.Main) {
                if (it.isShow()) it.show()
            }
        }
    }
}
