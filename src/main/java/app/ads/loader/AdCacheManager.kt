package app.ads.loader

import adcore.MmkvStore
import com.obvavo.ads.AdType
import com.obvavo.ads.ObvavoAds

/** Cooldown and expiry rules of the preloaded ads, and the banner strategy counter. */
object AdCacheManager {
    /** Platform-config key of how long a preloaded float ad stays usable, in ms. */
    const val FLOAT_ICON_PLS_KEY = "floatIconPLSExpire"
    const val FLOAT_CACHE_EXPIRE = 30 * 60 * 1000

    /** A channel may be used unless its ad type and id are still in their cooldown. */
    @JvmStatic
    fun canUseThisAdInCD(type: AdType, id: String?, manager: BaseAdManager<*>): Boolean =
        id != null && !ObvavoAds.getInstance().checkSingleAdInCD(type, id)

    /** How many banner checks have passed so far (MMKV "obvavoConf", key k_p_b_a_s_c). */
    @JvmStatic
    fun getEnableStrategy(): Int = MmkvStore.obtain("obvavoConf").getInt("k_p_b_a_s_c", 0)
}

/** Reads an int of the platform config at once (the config is already synced). */
class ConfigHolder(private val key: String, private val def: Int) {
    fun getIntSync(): Int =
        app.ads.AdConfUtil.getConfSyncManager().readPlatformConfWithKey(key, def.toString()).toIntOrNull() ?: def
}

object AdLog {
    fun i(message: () -> String) {
        android.util.Log.i("AdLoader", message())
    }
}
