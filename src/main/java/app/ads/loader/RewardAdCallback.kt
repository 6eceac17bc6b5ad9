package app.ads.loader

import errors.AdErrorCode
import ads.tasks.ObvavoAdsHolder
import com.obvavo.ads.AdType
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.RewardAdFactory
import kotlin.jvm.internal.Ref

/**
 * rewarded is shared: once one handler has told the caller (true on presentation, false on an
 * error or a close), the others add nothing.
 */
class RewardAdCallback(
    private val factory: RewardAdFactory,
    private val dto: AdChannelGameDTO,
    private val callback: Function1<Boolean, Unit>,
    private val rewarded: Ref.BooleanRef
) : BaseRewardAdListener() {
    override fun onAdError(ad: ads.tasks.Ad, error: AdErrorCode) {
        factory.isWatchingVideo.set(false)
        // The caller hears once per show: an error after the presentation adds nothing.
        if (!rewarded.element) {
            rewarded.element = true
            callback(false)
        }
    }

    override fun onAdPresented(ad: ads.tasks.Ad) {
        super.onAdPresented(ad)
        if (!rewarded.element) {
            rewarded.element = true
            callback(true)
        }
    }

    override fun onAdClosed(ad: ads.tasks.Ad) {
        factory.isWatchingVideo.set(false)
        // The caller hears once per show: a close after the presentation adds nothing.
        if (!rewarded.element) {
            rewarded.element = true
            callback(false)
        }
    }

    override fun onError(ad: ads.tasks.Ad, error: AdErrorCode) {
        super.onError(ad, error)
        // Drops the used ad and passes the failed position for its type to checkSingleAdInCD.
        factory.removeUsedAd(dto)
        ObvavoAdsHolder.getInstance().checkSingleAdInCD(AdType.positionByType(dto.adType, com.obvavo.ads.AdType.FAILED_AD), dto.id, true)
    }
}
