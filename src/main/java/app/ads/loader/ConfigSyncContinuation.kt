/*
 * Private suspend helper forwarding its wrapper and checker to loadWithRetry.
 */
package app.ads.loader

import ads.tasks.NativeIconAdWrapper

private suspend fun AdLoaderManager.syncConfig(
    config: NativeIconAdWrapper,
    checker: AdCloseFailCallback
): Any? = loadWithRetry(config, checker)
