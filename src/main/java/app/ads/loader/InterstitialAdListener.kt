/*
 * Reacts to one shown interstitial's lifecycle events and keeps the factory's shared state in
 * step. onDisplayed adds the ad to interstitialAdList when the click-all switch is on and may set
 * isClickAllAd. onAdClicked can then release the other listed ads. onDismissed removes the ad from
 * the list and cache, stamps the show time, notifies the callback and starts a new preload with
 * the same excluded config list. onError drops the used config.
 */
package app.ads.loader

import android.app.Activity
import errors.AdErrorCode
import ads.tasks.Ad
import ads.tasks.InterstitialAdWrapper
import ads.tasks.ObvavoAdsHolder
import com.obvavo.ads.AdType
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.IntersAdFactory
import kotlinx.coroutines.launch

internal class InterstitialAdListener(
    private val adFactory: IntersAdFactory,
    private val adConfig: AdChannelGameDTO,
    private val callback: AdStateListener?,
    private val interstitialAd: InterstitialAdWrapper,
    private val activity: Activity,
    private val adList: MutableList<AdChannelGameDTO>
) : ReportingAdListener() {

    override fun onAdClicked(ad: Ad) {
        super.onAdClicked(ad)
        val factory = adFactory
        // Only the first click after a display with misTouch set takes effect: isClickAllAd is
        // cleared, this ad leaves the list, and each remaining listed wrapper is released.
        if (factory.clickAllInterstitialAdSwitch.get() && factory.isClickAllAd.get()) {
            factory.isClickAllAd.set(false)
            factory.interstitialAdList.remove(interstitialAd)
            for (wrapper in factory.interstitialAdList) {
                wrapper.release()
            }
        }
    }

    override fun onDismissed(ad: Ad) {
        super.onDismissed(ad)
        ObvavoAdsHolder.getInstance().resumeWebView()
        val cfg = adConfig
        ObvavoAdsHolder.getInstance().checkSingleAdInCD(
            AdType.positionByType(cfg.adType, AdType.FAILED_AD), cfg.id!!, true
        )
        val factory = adFactory
        if (factory.clickAllInterstitialAdSwitch.get()) {
            factory.interstitialAdList.remove(interstitialAd)
            // The flag is cleared once the last listed ad is dismissed, so a later misTouch
            // display can set it again.
            if (factory.interstitialAdList.size == 0) {
                factory.isClickAllAd.set(false)
            }
        }
        factory.cacheReadyIntersMap[activity]?.remove(interstitialAd)
        factory.lastShowTimeStamp.set(System.currentTimeMillis())
        callback?.onClosed()
        // The next preload runs in the factory's scope, after the callback has been told the ad
        // closed.
        adFactory.launch {
            InterstitialPreloader(adFactory, activity, adList).preload()
        }
    }

    override fun onDisplayed(ad: Ad) {
        super.onDisplayed(ad)
        ObvavoAdsHolder.getInstance().resumeWebView()
        callback?.onDisplayed()
        val factory = adFactory
        if (factory.clickAllInterstitialAdSwitch.get()) {
            factory.interstitialAdList.add(interstitialAd)
            if (interstitialAd.misTouch && !factory.isClickAllAd.get()) {
                factory.isClickAllAd.set(true)
            }
        }
    }

    override fun onError(ad: Ad, error: AdErrorCode) {
        super.onError(ad, error)
        adFactory.removeUsedAd(adConfig)
        val cfg = adConfig
        ObvavoAdsHolder.getInstance().checkSingleAdInCD(
            AdType.positionByType(cfg.adType, AdType.FAILED_AD), cfg.id!!, true
        )
    }
}
