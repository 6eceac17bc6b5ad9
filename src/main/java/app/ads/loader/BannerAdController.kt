package app.ads.loader

import android.app.Activity
import android.widget.FrameLayout
import com.obvavo.ads.AdType
import com.obvavo.ads.BannerAd
import com.obvavo.ads.core.conf.AdChannelGameDTO
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Banners: shows a banner (or two) in the banner container of the activity, walking the channels
 * until one loads, then refreshes it at the configured interval.
 */
class BannerAdController : BaseAdManager<BannerAd>() {
    /** The banners on screen, one per ad type. */
    @JvmField
    val showingAds: MutableMap<AdType, BannerAd> = ConcurrentHashMap()

    /** Banner checks that failed in a row. */
    val errorCount = AtomicInteger(0)

    /** Seconds added to the refresh interval. */
    val extraDelaySeconds = AtomicInteger(0)

    var refreshJob: Job? = null

    override fun obtainSupportType(): Array<AdType> = arrayOf(AdType.BANNER_AD, AdType.NATIVE_BANNER_AD)

    override suspend fun preloadAd(activity: Activity) {
        updateRemoteAdCof()
    }

    /** Shows the banner on the activity and keeps it refreshed. */
    fun show(activity: Activity) {
        AdRegistry.getInstance().register(activity)
        launch { bannerSyncTask(activity, 200f, null) }
    }

    /** Makes sure the banner container is there and the channels are known. */
    suspend fun prepare(activity: Activity) {
        obtainBannerContainer(activity)
        obtainChannelQueue()
    }

    suspend fun showBanner(activity: Activity, parent: AdChainNode?) {
        loadBannerAds(activity, obtainChannelQueue(), parent)
        if (refreshJob?.isActive != true) {
            refreshJob = launch { BannerRefreshLoop(this@BannerAdController, activity).run() }
        }
    }

    /** Makes sure the banner container is there before a refresh. */
    fun prepareBanner(activity: Activity, @Suppress("UNUSED_PARAMETER") widthDp: Float) {
        obtainBannerContainer(activity)
    }

    fun canShowBanner(activity: Activity): Boolean = isHostActive() && AdRegistry.getInstance().activityRef?.get() === activity

    /** Takes the banners down and shows a fresh one. */
    fun refreshBanner(activity: Activity) {
        launch {
            withContext(Dispatchers.Main, ClearBannerCoroutine(this@BannerAdController, activity, null) as suspend CoroutineScope.() -> Any)
            loadBannerAds(activity, obtainChannelQueue(), null)
        }
    }

    suspend fun createAd(activity: Activity, dto: AdChannelGameDTO): BannerAd = onMain(BannerAdCreator(activity, dto, this, null))

    /** Loads the banner and waits for the outcome: true when it loaded. */
    suspend fun checkAdStillOline(ad: BannerAd, dto: AdChannelGameDTO, parent: AdChainNode?): Boolean =
        BannerShowTask(this, ad, dto, parent).run()

    /** A banner is on screen in the container. */
    fun checkBannerValid(activity: Activity): Boolean =
        showingAds.isNotEmpty() && obtainBannerContainer(activity).childCount > 0

    override fun removeUsedAd(dto: AdChannelGameDTO) {
        showingAds.entries.removeAll { it.value.placementId == dto.id }
    }

    companion object {
        private val S_INSTANCE by lazy { BannerAdController() }

        @JvmStatic
        fun getInstance(): BannerAdController = S_INSTANCE

        @JvmStatic
        fun obtainBannerContainer(activity: Activity): FrameLayout = AdContainerHelper.getBannerContainer(activity)

        @JvmStatic
        fun getAdLayout(activity: Activity): FrameLayout = AdContainerHelper.getBannerContainer(activity)
    }
}
