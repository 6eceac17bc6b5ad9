package cache

import app.ads.loader.AdReporter
import app.ads.loader.AdStateStore
import app.ads.loader.BannerAdController
import app.matrix.MatrixCodec
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The ad layer's shared state: the ad-space reporter, the banner manager, the mis-touch store,
 * the V51-only switch and the counters kept in the app's key-value store. An instance stands for one lazy step of the start-up (kind, arity).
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

        /** The count stored under key; 0 before the store is ready or when nothing is stored. */
        @JvmStatic
        fun getInt(key: String): Int = MatrixCodec.kvStore?.decodeInt(key, 0) ?: 0
    }
}
