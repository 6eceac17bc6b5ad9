package app.ads.loader

import ads.tasks.FloatIconAd
import android.app.Activity
import com.obvavo.ads.AdType
import com.obvavo.ads.ObvavoAds
import com.obvavo.ads.core.conf.AdChannelGameDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/** Told the outcome of a preload. */
typealias AdPreLoadListener = (Any?) -> Unit

/** A preloaded ad: when it was loaded ([dt], ms) and whether it loaded. */
open class PreloadAd(val dt: Long, private val success: Boolean) {
    fun isSuccess(): Boolean = success
}

/** A preloaded float icon ad of a channel. */
class PreloadCommonBoxFloatAd(dt: Long, success: Boolean, val ad: FloatIconAd, val dto: AdChannelGameDTO) : PreloadAd(dt, success)

/** The preload work of a manager that keeps one preloaded ad per ad type. */
class AdLoadTaskRunner(private val manager: BaseAdManager<*>) {
    /**
     * Tries the channels in random order, skipping those in cooldown and the types that already
     * hold a loaded ad; each loaded ad is kept under its type. With control 1 or 2 it stops at the
     * first one. The listener hears how many loaded.
     */
    suspend fun shuffleUnfilterAdsTask(
        originAds: List<AdChannelGameDTO>, listener: AdPreLoadListener?, activity: Activity,
        control: Int, adsByType: MutableMap<AdType, PreloadAd>
    ) {
        var loaded = 0
        for (dto in originAds.shuffled()) {
            val type = AdType.positionByType(dto.adType, AdType.FAILED_AD)
            if (adsByType[type]?.isSuccess() == true || !AdCacheManager.canUseThisAdInCD(type, dto.id, manager)) continue
            val ad: FloatIconAd = withContext(Dispatchers.Main) { FloatIconAd(activity, manager.createTargetAdParams(dto)) }
            val ok = withTimeoutOrNull(5000L) { withContext(Dispatchers.Main) { AwaitAdLoadTask2(ad).run() } } ?: false
            AdLog.i { "AdCacheManager-Preload: type $type d=${dto.id} loaded=$ok" }
            if (!ok) {
                ObvavoAds.getInstance().checkSingleAdInCD(type, dto.id, true)
                continue
            }
            adsByType[type] = PreloadCommonBoxFloatAd(System.currentTimeMillis(), true, ad, dto)
            loaded++
            if (control == 1 || control == 2) break
        }
        listener?.invoke(loaded)
    }
}

/**
 * Shows a preloaded float ad on the activity: it leaves the cache, becomes the ad at work and its
 * channel enters its cooldown. [nativeFloat] and [commonBox] tell the two float kinds apart.
 */
suspend fun BaseAdManager<FloatIconAd>.tryShowCommonBoxFloatAd(
    adsByType: MutableMap<AdType, PreloadAd>, cacheAd: PreloadCommonBoxFloatAd, activity: Activity,
    nativeFloat: Boolean, commonBox: Boolean
): Boolean {
    val type = AdType.positionByType(cacheAd.dto.adType, AdType.FAILED_AD)
    adsByType.remove(type)
    if (!cacheAd.ad.isReady) return false
    AdLog.i { "AdCacheManager-Load: show type $type native=$nativeFloat box=$commonBox d=${cacheAd.dto.id}" }
    withContext(Dispatchers.Main) {
        cacheAd.ad.api.getAdInfo().callbacks.value = DefaultAdListener()
        cacheAd.ad.show()
    }
    currentWorkAdMap[activity] = cacheAd.ad
    lastShowTimeStamp.set(System.currentTimeMillis())
    ObvavoAds.getInstance().checkSingleAdInCD(type, cacheAd.dto.id, true)
    return true
}
