/*
 * Handles the display, error and dismissal callbacks of a native ad, with mode 0 and all other
 * modes taking different paths. Mode 0 removes the DTO from the manager when the ad is displayed
 * and resumes the web view, while other modes remove it on error instead. On dismissal, both paths
 * drop the loaded ad from the activity's ready cache, report the close, stamp lastShowTimeStamp
 * and launch a reload on the manager's scope.
 */
package app.ads.loader

import android.app.Activity
import com.obvavo.ads.AdType
import com.obvavo.ads.core.conf.AdChannelGameDTO
import ads.tasks.Ad
import ads.tasks.ObvavoAdsHolder
import ads.tasks.NativeIconAdWrapper
import errors.AdErrorCode
import kotlinx.coroutines.launch

// 广告展示回调监听器，mode 区分两种处理方式
class AdShowListener(
    private val manager: AdLoaderManager,
    private val dto: AdChannelGameDTO,
    private val callback: AdCloseFailCallback?,
    private val activity: Activity,
    private val loadedAd: NativeIconAdWrapper,
    private val adList: List<AdChannelGameDTO>,
    private val mode: Int
) : BaseNativeAdListener() {
    override fun onDisplayed(ad: Ad) {
        when (mode) {
            0 -> {
                super.onDisplayed(ad)
                manager.removeUsedAd(dto)
                ObvavoAdsHolder.getInstance().resumeWebView()
            }
            else -> {
                super.onDisplayed(ad)
            }
        }
    }

    override fun onError(ad: Ad, errorCode: AdErrorCode) {
        when (mode) {
            0 -> {
                super.onError(ad, errorCode)
                callback?.onFailed()
                ObvavoAdsHolder.getInstance().apply {
                    // dto.id!! throws if the DTO has no id, so the failure is still reported but
                    // the cooldown check never runs.
                    checkSingleAdInCD(
                        AdType.positionByType(dto.adType, AdType.FAILED_AD),
                        dto.id!!,
                        true
                    )
                }
            }
            else -> {
                super.onError(ad, errorCode)
                manager.removeUsedAd(dto)
                callback?.onFailed()
            }
        }
    }

    override fun onAdDismissed(ad: Ad) {
        when (mode) {
            0 -> {
                ObvavoAdsHolder.getInstance().apply {
                    checkSingleAdInCD(
                        AdType.positionByType(dto.adType, AdType.FAILED_AD), dto.id!!, true
                    )
                }
                // The dismissed wrapper leaves the activity's ready list before any reload starts.
                manager.cacheReadyAdMap[activity]?.remove(loadedAd)
                callback?.onClosed()
                ObvavoAdsHolder.getInstance().resumeWebView()
                manager.lastShowTimeStamp.set(System.currentTimeMillis())
                // launch returns at once, so this callback does not wait for the delayed reload.
                manager.launch { delayedLoadCoroutine(manager, activity, adList) }
            }
            else -> {
                manager.cacheReadyAdMap[activity]?.remove(loadedAd)
                callback?.onClosed()
                manager.lastShowTimeStamp.set(System.currentTimeMillis())
                manager.launch {
                    // Other modes reload through RetryAdLoad, which also receives the dismissed
                    // wrapper.
                    app.ads.loader.RetryAdLoad(manager, activity, loadedAd, adList).run()
                }
            }
        }
    }
}
