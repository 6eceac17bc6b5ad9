/*
 * Shows one banner for an activity by walking the channel queue until an ad comes online, while
 * the loading flag keeps a second call out. Each candidate gets container layout params set by its
 * type, is created on Main and added to the container, then gets up to 10 seconds to come online.
 * An ad that fails is removed from the container and marked failed. The ad that comes online is
 * recorded in showingAds and the last show time, and checkBannerValid then resets or increments
 * errorCount.
 */
package app.ads.loader

import adcore.MmkvStore
import android.app.Activity
import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obvavo.ad.AdPlatformType
import com.obvavo.ads.AdType
import com.obvavo.ads.BannerAd
import com.obvavo.ads.ObvavoAds
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.core.AndroidApplication
import cache.AdCacheState
import com.obvavo.core.statistics.ReportEventFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

suspend fun BannerAdController.loadBannerAds(
    activity: Activity,
    adQueue: ChannelQueue<AdChannelGameDTO>,
    reporter: AdChainNode?
) {
    // Leaves at once when banners are already showing and the activity registered in AdRegistry is
    // not this one, so a second host does not load over them.
    if (showingAds.isNotEmpty() && AdRegistry.getInstance().activityRef?.get() != activity) return

    val adContainer = BannerAdController.obtainBannerContainer(activity)
    // 防止重复加载
    if (isLoadingFlag.get()) return
    // Cleared in the finally block, so a throw or cancellation anywhere below still lets the next
    // call load.
    isLoadingFlag.set(true)
    try {
        adContainer.visibility = View.VISIBLE
        val errorAdInfos = ArrayList<AdChannelGameDTO>()

        // Setup layout params based on states
        var currentAd: BannerAd? = null
        var currentAdInfo: AdChannelGameDTO? = null
        // Shared by every attempt in this call: once a native banner sets it to MATCH_PARENT on
        // both axes, later candidates in the same loop are added with those params too.
        var tempLp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.BOTTOM
        }
        val bannerGravity = ObvavoAds.getInstance().bannerLocation
        val adCount = adQueue.count()

        // The loop ends when every queued entry has failed, when next() returns null, or at the
        // first ad that comes online; with adCount 3 and two failures the third entry still gets
        // its try, and only a third failure ends it by count.
        while (errorAdInfos.size != adCount) {
            val adInfo = adQueue.next() ?: break
            // An entry met again after failing is skipped without being added twice, so
            // errorAdInfos holds each failed entry once.
            if (adInfo in errorAdInfos) continue

            val curAdType = AdType.positionByType(
                adInfo.adType, AdType.FAILED_AD
            )
            // Only one banner per position type is shown; a type already in showingAds counts as
            // failed for this call.
            if (this@loadBannerAds.showingAds.containsKey(curAdType)) {
                errorAdInfos.add(adInfo)
                continue
            }

            val containerLp = adContainer.layoutParams as FrameLayout.LayoutParams
            when (curAdType) {
                AdType.NATIVE_BANNER_AD -> {
                    containerLp.height = ViewGroup.LayoutParams.MATCH_PARENT
                    tempLp = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
                else -> {
                    containerLp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    // bannerLocation true puts the banner at the top and false at the bottom,
                    // centered horizontally either way.
                    if (bannerGravity) {
                        containerLp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                    } else {
                        containerLp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    }
                    // VIVO 横屏时容器宽度自适应
                    if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && AndroidApplication.queryAdPlatform() == AdPlatformType.VIVO) {
                        containerLp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
            }
            adContainer.layoutParams = containerLp

            val newAd = withContext(Dispatchers.Main) {
                this@loadBannerAds.createAd(activity, adInfo)
            }
            adContainer.addView(newAd, tempLp)

            // withTimeoutOrNull yields null after 10000 ms, so a timeout takes the same failure
            // path below as a false check.
            val adJob = withTimeoutOrNull(10000L) {
                if (this@loadBannerAds.checkAdStillOline(newAd, adInfo, reporter).not()) {
                    false
                } else {
                    true
                }
            }
            if (adJob != true) {
                removeUsedAd(adInfo)
                ObvavoAds.getInstance().checkSingleAdInCD(
                    AdType.positionByType(adInfo.adType, AdType.FAILED_AD), adInfo.id, true
                )
                // Keeps failed ads out of the container, which the childCount check below relies
                // on to hide it.
                adContainer.removeView(newAd)
                errorAdInfos.add(adInfo)
                continue
            } else {
                currentAd = newAd
                currentAdInfo = adInfo
                break
            }
        }
        if (currentAd != null && currentAdInfo != null) {
            // The ad is keyed by its own adType; when that is null nothing is stored in
            // showingAds.
            currentAd.adType?.let {

                this@loadBannerAds.showingAds.put(

                    it, currentAd
                )
            }
            lastShowTimeStamp.set(System.currentTimeMillis())
            ReportEventFactory.make().onEvent("s_Banner")
            // 上报广告展示
            AdCacheState.getAdReporter().reportAdShowError(
                currentAd.placementId, currentAd.adType!!.adType
            )
            ObvavoAds.getInstance().checkSingleAdInCD(
                AdType.positionByType(currentAdInfo.adType, AdType.FAILED_AD), currentAdInfo.id, true
            )
        }

        // Nothing was shown, so the container made visible at the start is hidden again.
        if (adContainer.childCount == 0) {
            adContainer.visibility = View.GONE
        }
        val isCheckPass = checkBannerValid(activity)
        if (isCheckPass) {
            errorCount.set(0)
            // On a valid check the stored value becomes the current strategy plus one, so 2 is
            // stored as 3.
            MmkvStore.obtain("obvavoConf").putInt("k_p_b_a_s_c", AdCacheManager.getEnableStrategy() + 1)
        } else {
            errorCount.addAndGet(1)
        }
    } finally {
        this@loadBannerAds.isLoadingFlag.set(false)
    }
}
