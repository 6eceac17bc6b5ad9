package app.ads.loader

import ads.tasks.NativeIconAdWrapper

// 显示原生广告并返回结果
suspend fun AdLoaderManager.adShowResultTask(
    loadedAd: NativeIconAdWrapper,
    callback: AdCloseFailCallback?
) = showAdResult(loadedAd, callback)
