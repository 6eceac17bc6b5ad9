/*
 * Performs SDK startup in a fixed order. It initializes MMKV and opens the key-value store, and
 * records a first-install time when none is stored. It then runs OaidFetchCoroutine on the IO
 * dispatcher, and finally GravityInitCoroutine on the main dispatcher with all of the init
 * arguments. Each withContext suspends until its block finishes, so the steps never overlap.
 */
package app.sdk.startup

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import com.tencent.mmkv.MMKV
import tasks.GravityInitReporter as GravityInitCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.matrix.MatrixCodec as KvStorePlaceholder

internal object InitSdkCoroutine {

    suspend fun run(
        ctx: Context,
        accessToken: String,
        debug: Boolean,
        owner: SdkScope,
        distinctId: String,
        userId: String,
        channel: String,
        sandbox: Boolean,
        callback: GravityInitCallback,
    ) {
        // initialize must come before mmkvWithID; kvStore is assigned here before any later line
        // of this method reads it.
        MMKV.initialize(ctx)
        KvStorePlaceholder.kvStore = MMKV.mmkvWithID("", 2)
        var firstInstallTime = System.currentTimeMillis()
        if (!TextUtils.isEmpty("")) {
            KvStorePlaceholder.kvStore!!.encode("", firstInstallTime)
        }
        // A result of -1, the default, means no stored value; only then is the package's
        // firstInstallTime looked up.
        if (KvStorePlaceholder.kvStore!!.decodeLong("", -1L) == -1L) {
            // If the lookup throws NameNotFoundException, the time captured at the start of run is
            // kept.
            try {
                firstInstallTime = ctx.packageManager.getPackageInfo(ctx.packageName, 1).firstInstallTime
            } catch (e: PackageManager.NameNotFoundException) {
                // keep the current time
            }
            if (!TextUtils.isEmpty("")) {
                KvStorePlaceholder.kvStore!!.encode("", firstInstallTime)
            }
        }
        withContext(Dispatchers.IO, OaidFetchCoroutine(ctx, null) as suspend CoroutineScope.() -> Any?)
        withContext(Dispatchers.Main, GravityInitCoroutine(
                ctx, accessToken, debug, owner, distinctId, userId, channel, sandbox, callback, null
        ) as suspend CoroutineScope.() -> Any?)
    }
}
