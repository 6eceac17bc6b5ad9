/*
 * Wraps the controller, channel and parent in a new AdChainNode and runs a BannerLoadTask with it
 * on the main dispatcher, returning that task's Boolean result.
 */
package app.ads.loader

import com.obvavo.ads.BannerAd
import com.obvavo.ads.core.conf.AdChannelGameDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BannerShowTask(
    private val controller: BannerAdController,
    private val ad: BannerAd,
    private val channelDTO: AdChannelGameDTO,
    private val parent: AdChainNode?,
) {
    suspend fun run(): Boolean = AdChainNode(controller, channelDTO, parent).let { container ->
        withContext(Dispatchers.Main) {
            BannerLoadTask(ad, container).run()
        }
    }
}
