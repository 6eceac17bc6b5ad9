package app.ads.loader

import android.app.Activity
import config.AdConfSyncHolder

suspend fun BannerAdController.bannerSyncTask(
    context: Activity,
    dp: Float,
    bannerPool: BannerContainer
) {
    prepare(context)
    // 是否同时展示两个 Banner
    val showSame = AdConfSyncHolder.getInstance()
        .readAdControlByCode("multiBannerAd", "0").toInt() == 1
    showBanner(context, bannerPool)
    if (showSame) showBanner(context, bannerPool)
}
