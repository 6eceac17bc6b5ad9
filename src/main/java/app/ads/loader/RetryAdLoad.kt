/*
 * After a one-second delay, asks the manager to reload currentAd with the flag set to true and a
 * predicate built from adList and the value 4.
 */
package app.ads.loader

import android.app.Activity
import ads.tasks.NativeIconAdWrapper
import com.obvavo.ads.core.conf.AdChannelGameDTO
import kotlinx.coroutines.delay

class RetryAdLoad(
    private val adManager: AdLoaderManager,
    private val activity: Activity, private val currentAd: NativeIconAdWrapper, private val adList: List<AdChannelGameDTO>) {
    suspend fun run() {
        delay(1000L)
        adManager.reloadAd(activity, currentAd, true, ExcludeIdPredicate(adList, 4))
    }
}
