/*
 * Process-wide coroutine scope shared by startup code, with a mutable init flag and an SDK
 * reference; scopeLazy creates the single instance on first access.
 */
package app.sdk.startup

import cn.gravity.android.GravityEngineSDK
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

internal class SdkScope : CoroutineScope {

    /**
     * MainScope combines a SupervisorJob with the main dispatcher, so one failed child does not
     * cancel the others.
     */
    val scope = MainScope()
    override val coroutineContext get() = scope.coroutineContext

    @JvmField var initialized = false
    @JvmField var sdk: GravityEngineSDK? = null

    companion object {
        @JvmField val scopeLazy: Lazy<SdkScope> = lazy { SdkScope() }
    }
}
