/*
 * Switches to the main dispatcher to run AwaitAdLoadTask2 for the float icon ad slot and returns
 * whatever it yields.
 */
package app.ads.loader

import ads.tasks.FloatIconAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MainThreadLoadTask(
    private val loader: FloatAdLoader,
    private val adSlot: FloatIconAd
) {
    suspend fun run(): Any? {
        return withContext(Dispatchers.Main) {
            AwaitAdLoadTask2(adSlot).run()
        }
    }
}
