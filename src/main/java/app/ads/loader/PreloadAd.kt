package app.ads.loader

import android.app.Activity
import com.obvavo.ads.AdType
import com.obvavo.ads.ObvavoAds
import com.obvavo.ads.core.conf.AdChannelGameDTO

/** Told the outcome of a preload. */
typealias AdPreLoadListener = (Any?) -> Unit

/** A preloaded ad: when it was loaded ([dt], ms) and whether it loaded. */
open class PreloadAd(val dt: Long, private val success: Boolean) {
    fun isSuccess(): Boolean = success
}

/** The channel of a preloaded float icon ad; the ad itself waits in the manager's ready ads. */
class PreloadCommonBoxFloatAd(dt: Long, success: Boolean, val dto: AdChannelGameDTO) : PreloadAd(dt, success)

/** The preload work of a manager that keeps one preloaded ad per ad type. */
class AdLoadTaskRunner(private val manager: BaseAdManager<*>) {
    /**
     * Loads the channels in random order through [adBatchLoadTask], skipping those in cooldown and
     * the types that already hold a loaded ad; each type's first loaded channel is kept under its
     * type. With control 1 or 2 it stops at the first one. The listener hears how many loaded.
     */
    suspend fun shuffleUnfilterAdsTask(
        originAds: List<AdChannelGameDTO>, listener: AdPreLoadListener?, activity: Activity,
        control: Int, adsByType: MutableMap<AdType, PreloadAd>
    ) {
        val loader = manager as FloatAdLoader
        val typeOf = { dto: AdChannelGameDTO -> AdType.positionByType(dto.adType, AdType.FAILED_AD) }
        val tried = adBatchLoadTask(ChannelQueue(originAds.shuffled()) { 1 }, { dto ->
            adsByType[typeOf(dto)]?.isSuccess() != true && AdCacheManager.canUseThisAdInCD(typeOf(dto), dto.id, loader)
        }, loader, activity, control)
        val loaded = tried.map { it.value }.filter { dto -> loader.readyList(activity).any { it.placementId == dto.id } }
        for (dto in loaded) {
            AdLog.i { "AdCacheManager-Preload: type ${typeOf(dto)} d=${dto.id} loaded" }
            if (adsByType[typeOf(dto)]?.isSuccess() != true) adsByType[typeOf(dto)] = PreloadCommonBoxFloatAd(System.currentTimeMillis(), true, dto)
        }
        listener?.invoke(loaded.size)
    }
}

/**
 * Shows a preloaded float ad on the activity through [loadAdLoop] (its ready ad, else a new one):
 * it leaves the cache, becomes the ad at work and its channel enters its cooldown. [nativeFloat]
 * and [commonBox] tell the two float kinds apart.
 */
suspend fun FloatAdLoader.tryShowCommonBoxFloatAd(
    adsByType: MutableMap<AdType, PreloadAd>, cacheAd: PreloadCommonBoxFloatAd, activity: Activity,
    nativeFloat: Boolean, commonBox: Boolean
): Boolean {
    val type = AdType.positionByType(cacheAd.dto.adType, AdType.FAILED_AD)
    adsByType.remove(type)
    AdLog.i { "AdCacheManager-Load: show type $type native=$nativeFloat box=$commonBox d=${cacheAd.dto.id}" }
    loadAdLoop(this, ChannelQueue(listOf(cacheAd.dto)) { 1 }, activity)
    val shown = currentWorkAdMap[activity] ?: return false
    readyList(activity).remove(shown)
    ObvavoAds.getInstance().checkSingleAdInCD(type, cacheAd.dto.id, true)
    return true
}
