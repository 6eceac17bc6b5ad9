package cache

import app.ads.loader.AdReporter
import app.ads.loader.AdStateStore
import app.ads.loader.BannerAdController
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The ad layer's shared state: the ad-space reporter, the banner manager, the mis-touch store and
 * the V51-only switch. An instance stands for one lazy step of the start-up (kind, arity).
 */
class AdCacheState(val kind: Int, val arity: Int) {
    companion object {
        private val reporter by lazy { AdReporter() }
        private val store = AdStateStore()
        private val v51Only = AtomicBoolean(false)

        @JvmStatic
        fun getAdReporter(): AdReporter = reporter

        /** The banner manager, whose show time the banner listeners stamp. */
        @JvmStatic
        fun getShowLoader(): BannerAdController = BannerAdController.getInstance()

        @JvmStatic
        fun getStore(): AdStateStore = store

        /** When set, every manager shows only channels of style V51. */
        @JvmStatic
        fun globalV51Only(): AtomicBoolean = v51Only
    }
}
