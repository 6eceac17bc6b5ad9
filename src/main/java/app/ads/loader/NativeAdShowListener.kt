/*
 * Follows one native ad through display, dismissal and error, and keeps the factory's caches,
 * cooldown checks and web view state in step. On dismissal it removes the shown ad from the
 * activity's ready cache, calls the close callback, stamps the last show time and launches a
 * loader for the pending ads; on error it drops the used channel entry and runs the same cooldown
 * check.
 */
package app.ads.loader

import android.app.Activity
import com.obvavo.ads.AdType
import com.obvavo.ads.ObvavoAds
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.NativeAdFactory
import ads.tasks.Ad
import ads.tasks.NativeAdWrapper
import errors.AdErrorCode
import kotlinx.coroutines.launch

class NativeAdShowListener(
    val factory: NativeAdFactory,
    val dto: AdChannelGameDTO,
    val activity: Activity,
    val adItem: NativeAdWrapper,
    val closeCallback: AdCloseFailListener?,
    val pendingAds: List<*>
) : BaseAdListener2(1) {
    override fun onDisplayed(p0: Ad) {
        super.onDisplayed(p0)
        ObvavoAds.getInstance().resumeWebView()
    }
    override fun onAdDismissed(p0: Ad) {
        // dto.id must be non-null here, or the !! throws before the web view is resumed.
        ObvavoAds.getInstance().checkSingleAdInCD(
            AdType.positionByType(dto.adType, AdType.FAILED_AD), dto.id!!, true
        )
        ObvavoAds.getInstance().resumeWebView()
        val readyAdsForActivity = factory.cacheReadyNativeMap[activity]
        readyAdsForActivity?.remove(adItem)
        closeCallback?.onClosed()
        factory.lastShowTimeStamp.set(System.currentTimeMillis())
        factory.launch(block = PendingAdsLoader(factory, activity, pendingAds))
    }
    override fun onError(p0: Ad, errorCode: AdErrorCode) {
        super.onError(p0, errorCode)
        factory.removeUsedAd(dto)
        ObvavoAds.getInstance().checkSingleAdInCD(
            AdType.positionByType(dto.adType, AdType.FAILED_AD), dto.id!!, true
        )
    }
}
