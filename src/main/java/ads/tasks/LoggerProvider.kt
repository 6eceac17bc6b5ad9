package ads.tasks

import app.ads.loader.AdLog

/** Hands out the ad layer's logger to a lazy holder. */
object LoggerProvider {
    @JvmField
    val instance: () -> AdLog = { AdLog }
}
