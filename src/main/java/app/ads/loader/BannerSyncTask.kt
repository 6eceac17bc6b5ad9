/*
 * Prepares the controller for the activity, then shows one banner, or a second one when the
 * platform key multiBannerAd reads 1.
 */
package app.ads.loader

import android.app.Activity
import app.ads.AdConfUtil

suspend fun BannerAdController.bannerSyncTask(
    context: Activity,
    dp: Float,
    bannerPool: AdChainNode?
) {
    prepare(context)
    // 是否同时展示两个 Banner
    val showSame = AdConfUtil.getConfSyncManager()
        .readPlatformConfWithKey("multiBannerAd", "0").toInt() == 1
    showBanner(context, bannerPool)
    if (showSame) showBanner(context, bannerPool)
}
