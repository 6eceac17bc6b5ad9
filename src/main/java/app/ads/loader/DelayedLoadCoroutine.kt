/*
 * Waits one second, then has the loader load ads for the activity, limited to channels in dtos.
 */
package app.ads.loader

import android.app.Activity
import com.obvavo.ads.core.conf.AdChannelGameDTO
import kotlinx.coroutines.delay

suspend fun delayedLoadCoroutine(loader: AdLoaderManager, activity: Activity, dtos: List<AdChannelGameDTO>) {
    delay(1000L)
    loader.loadAds(activity, null, true) { dto: AdChannelGameDTO -> dto in dtos }
}
