/*
 * Preloads float icon ads into a per-type cache and later shows the first usable cached one on
 * Main. preloadFloatAd uses the remote channel queue, refreshing it when empty, and hands its
 * entries to the task runner on IO to fill adsByType. loadTargetAd prefers the local queue when it
 * has entries, else the refreshed remote one, and walks it through tryShowTargetAd, which checks
 * cooldown, cache presence and age before showing. restartLoading cancels any earlier job before
 * starting a new one, and running marks a load in progress.
 */
package app.ads.loader

import ads.tasks.FloatIconAd
import android.app.Activity
import com.obvavo.ads.AdType
import com.obvavo.ads.ObvavoAds
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.manager.ObvavoAdConfSyncManager
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 悬浮广告
 */
class FloatAdLoader : BaseAdManager<FloatIconAd>() {

    /**
     * Job of the last restartLoading call; each restart cancels it before launching a new one.
     */
    private var loadJob: Job? = null

    override suspend fun preloadAd(activity: Activity) {
        preloadFloatAd(activity) { }
    }

    /**
     * Preloaded ads keyed by position type. Filled by the preload task and emptied per type when
     * an entry is shown or expires.
     */
    private val adsByType = ConcurrentHashMap<AdType, PreloadAd>()

    /**
     * True only while loadTargetAd walks the queue; restartLoading also clears it when cancelling
     * the old job.
     */
    internal val running = AtomicBoolean(false)

    fun restartLoading(delayMillis: Long, activity: Activity) {
        loadJob?.cancel()
        running.set(false)
        loadJob = launch {
            try {
                // With a delay the float ad is renewed every delayMillis (DelayedAdReset schedules
                // the next round); without one it is shown once at once.
                if (delayMillis != 0L) DelayedAdReset(delayMillis, this@FloatAdLoader, activity).run()
                else loadTargetAd(activity)
            } catch (e: CancellationException) {
                // 加载被取消
            }
        }
    }

    override fun obtainSupportType(): Array<AdType> {
        return kotlin.arrayOf(AdType.FLOAT_AD, AdType.NATIVE_FLOAT_AD)
    }

    internal suspend fun loadTargetAd(activity: Activity) {
        // With native float disabled nothing is loaded and running is left untouched.
        if (!ObvavoAdConfSyncManager.getInstance().checkNativeFloatEnabled()) {
            return
        }
        running.set(true)
        try {
            // The local queue is used when it has entries; otherwise the remote one is refreshed
            // and used if non-empty, else the local one is checked again and, if still empty, the
            // function returns, with finally still resetting running.
            loadAdsBySwa(activity, targetAdConfSWA?.takeIf { it.count() > 0 } ?: let {
            updateRemoteAdCof()
            if (targetAdConfSWARemote.count() != 0)
                targetAdConfSWARemote else (targetAdConfSWA?.takeIf { it.count() > 0 } ?: run {
                return
            })
        })
        } finally {
            running.set(false)
        }
    }

    suspend fun preloadFloatAd(
        activity: Activity, listener: AdPreLoadListener?
    ) {
        val controlPreLoadType = ObvavoAdConfSyncManager.getInstance().obtainControlPreloadAd()
        // Control type 3 turns preloading off; any other value is passed on to the task runner.
        if (controlPreLoadType == 3) {
            return
        }
        // The floatIconPLS switch is read with true as its default argument.
        if (!ObvavoAdConfSyncManager.getInstance()
                .obtainPreLoadAdSwitch("floatIconPLS", true)
        ) {
            return
        }
        if (targetAdConfSWARemote.count() <= 0) {
            updateRemoteAdCof()
            if (targetAdConfSWARemote.count() == 0) {
                return
            }
        }
        val adWrapper = targetAdConfSWARemote
        withContext(Dispatchers.IO) {
            adLoadTaskRunner.shuffleUnfilterAdsTask(
                adWrapper.obtainOriginAds(), listener, activity, controlPreLoadType, adsByType
            )
        }
    }

    companion object {
        /**
         * Supplies the cache lifetime that tryShowTargetAd compares against an entry's age in
         * milliseconds.
         */
        private val configHolder by lazy {
            ConfigHolder(AdCacheManager.FLOAT_ICON_PLS_KEY, AdCacheManager.FLOAT_CACHE_EXPIRE)
        }

        private val S_INSTANCE by lazy { FloatAdLoader() }

        @JvmStatic
        fun getInstance(): FloatAdLoader = S_INSTANCE
    }


    /**
     * Runs on Main. Ads are tried in queue order, and it stops at the first one shown or when the
     * host is no longer active. An exception from one ad, other than cancellation, is ignored so
     * the next ad is still tried.
     */
    private suspend fun loadAdsBySwa(activity: Activity, adWrapper: ChannelQueue<AdChannelGameDTO>) {
        val adList = adWrapper.obtainOriginAds()
        withContext(Dispatchers.Main) {
            if (!adList.isNullOrEmpty() && this@FloatAdLoader.isHostActive()) {
                adList.forEach {
                    try {
                        if (!this@FloatAdLoader.isHostActive()) {
                            return@withContext
                        }
                        if (tryShowTargetAd(it, activity)) {
                            return@withContext
                        }
                    } catch (e: Throwable) {
                        if (e is CancellationException) throw e
                    }
                }
            }
        }
    }

    private suspend fun tryShowTargetAd(
        adInfo: AdChannelGameDTO,
        activity: Activity,
    ): Boolean {
        val adType = adInfo.adType
        val posType = AdType.positionByType(adType, AdType.FAILED_AD)
        // An entry in cooldown is treated as missing, so the cache is not read for it.
        val valid = AdCacheManager.canUseThisAdInCD(posType, adInfo.id, this)
        val cacheAd = if (!valid) null else adsByType[posType]
        if (cacheAd == null) {
            AdLog.i {
                "AdCacheManager-Load: type $posType cache NULL d=${adInfo.id}"
            }
            return false
        }
        val curTs = System.currentTimeMillis()
        val d = curTs  -  cacheAd.dt
        // With a limit of 60000 and an entry stored 90000 ms ago, d is 90000, so the entry is
        // removed from the cache and not shown.
        if (d  >  configHolder.getIntSync())  {
            AdLog.i {
                "AdCacheManager-Load: type $posType data expire d=${adInfo.id}"
            }
            adsByType.remove(posType)
            return false
        }
        return when {
            posType == AdType.FLOAT_AD && cacheAd.isSuccess() -> {
                // For FLOAT_AD the native flag comes down to ObvavoAds isNativeFloat, and the last
                // argument is true.
                if (tryShowCommonBoxFloatAd(
                        adsByType, cacheAd as PreloadCommonBoxFloatAd, activity, posType == AdType.NATIVE_FLOAT_AD || (posType == AdType.FLOAT_AD
                                && ObvavoAds.getInstance().isNativeFloat), true
                    )
                ) {
                    true
                } else {
                    false
                }
            }

            // For NATIVE_FLOAT_AD the native flag is always true and the last argument is false.
            posType == AdType.NATIVE_FLOAT_AD && cacheAd.isSuccess() -> {
                if (tryShowCommonBoxFloatAd(
                        adsByType, cacheAd as PreloadCommonBoxFloatAd, activity, posType == AdType.NATIVE_FLOAT_AD || (posType == AdType.FLOAT_AD
                                && ObvavoAds.getInstance().isNativeFloat), false
                    )
                ) {
                    true
                } else {
                    false
                }
            }

            else -> {
                AdLog.i {
                    "AdCacheManager-Load: type $posType not support d=${adInfo.id}"
                }
                false
            }
        }
    }

}
