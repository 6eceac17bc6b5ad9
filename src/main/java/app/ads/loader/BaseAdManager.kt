package app.ads.loader

import ads.tasks.Ad
import android.app.Activity
import android.util.Log
import cache.AdCacheState
import com.obvavo.ads.AdStyle
import com.obvavo.ads.AdType
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.core.tool.MapWrapper
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import scope.CoroutineHolder

/**
 * What every ad manager shares: its coroutine scope on the main thread, the channel queues of the
 * ad types it serves (from the ad-space config server), the ad at work and the ready ads per
 * activity, the loading flag and the last show time.
 */
abstract class BaseAdManager<A : Ad> : CoroutineScope {
    override val coroutineContext: CoroutineContext = CoroutineHolder.INSTANCE.coroutineContext + CoroutineHolder.sink

    /** The ad at work per activity; null once it failed or was dropped. */
    val currentWorkAdMap: MutableMap<Activity, A?> = Collections.synchronizedMap(WeakHashMap())

    /** Ads loaded ahead and ready to show, per activity. */
    val readyAds: MutableMap<Activity, MutableList<A>> = Collections.synchronizedMap(WeakHashMap())

    val isLoadingFlag = AtomicBoolean(false)
    val lastShowTimeStamp = AtomicLong(0L)

    /** The channels of the last config that had any; null before the first one. */
    @Volatile
    var targetAdConfSWA: ChannelQueue<AdChannelGameDTO>? = null

    /** The channels of the latest fetch; empty when it failed. */
    @Volatile
    var targetAdConfSWARemote: ChannelQueue<AdChannelGameDTO> = emptyQueue()

    val adLoadTaskRunner = AdLoadTaskRunner(this)

    abstract fun obtainSupportType(): Array<AdType>

    abstract suspend fun preloadAd(activity: Activity)

    /** The game's call at start: refreshes the config, then preloads unless the config says not to. */
    fun preload(activity: Activity): Job {
        AdRegistry.getInstance().register(activity)
        return launch { preloadAds(this@BaseAdManager, activity) }
    }

    /** The ad types' channels from the ad-space config server, for this manager's types. */
    suspend fun updateRemoteAdCof() {
        val channels = ArrayList<AdChannelGameDTO>()
        for (type in obtainSupportType()) {
            try {
                AdConfigFetcher(AdCacheState.getAdReporter(), type.adType).fetch()
                    .onSuccess { conf -> conf.a()?.a()?.let { channels.addAll(it) } }
                    .onFailure { Log.i(TAG, "no ad-space config for ${type.adType}: ${it.message}") }
            } catch (e: TimeoutCancellationException) {
                Log.i(TAG, "no ad-space config for ${type.adType}: timed out")
            }
        }
        Log.i(TAG, "${javaClass.simpleName}: ${channels.size} channels (${channels.joinToString { it.id }})")
        // The config gives no weights: every channel comes up in turn.
        val queue = ChannelQueue(channels) { 1 }
        targetAdConfSWARemote = queue
        if (queue.count() > 0) targetAdConfSWA = queue
    }

    /** The channel queue to walk: the latest config's, refreshed when there is none yet. */
    suspend fun obtainChannelQueue(): ChannelQueue<AdChannelGameDTO> {
        if (targetAdConfSWARemote.count() == 0) updateRemoteAdCof()
        return targetAdConfSWA ?: targetAdConfSWARemote
    }

    /** The options the ad wrappers are made from. */
    fun createTargetAdParams(dto: AdChannelGameDTO): MapWrapper {
        val params = MapWrapper()
        params.put("ad_placement_id", dto.id)
        params.put("adType", AdType.positionByType(dto.adType, AdType.FAILED_AD))
        params.put("adStyle", AdStyle.positionById(dto.adStyle, AdStyle.MULTI_STYLE))
        return params
    }

    /** Runs one of the coroutine blocks written in Java (SuspendLambda, arity 2) on the main thread. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> onMain(block: Any): T = withContext(Dispatchers.Main, block as suspend CoroutineScope.() -> T)

    /** Drops the ready ads of a channel that failed or was used up. */
    open fun removeUsedAd(dto: AdChannelGameDTO) {
        synchronized(readyAds) {
            readyAds.values.forEach { list -> list.removeAll { it.placementId == dto.id } }
        }
    }

    fun readyList(activity: Activity): MutableList<A> = synchronized(readyAds) {
        readyAds.getOrPut(activity) { Collections.synchronizedList(ArrayList()) }
    }

    /** The activity the game last handed in is still there. */
    fun isHostActive(): Boolean {
        val host = AdRegistry.getInstance().activityRef?.get()
        return host != null && !host.isFinishing && !host.isDestroyed
    }

    companion object {
        const val TAG = "AdManager"

        fun <T> emptyQueue(): ChannelQueue<T> = ChannelQueue(emptyList()) { 0 }
    }
}
