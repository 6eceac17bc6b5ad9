package app.ads.loader

import ads.tasks.NativeIconAdWrapper

/**
 * Delegates to loadWithRetry and returns its result untyped.
 */
private suspend fun AdRetryLoader.syncConfig(
    config: NativeIconAdWrapper,
    checker: AdCloseFailCallback
): Any? = loadWithRetry(config, checker)
