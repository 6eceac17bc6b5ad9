/*
 * Resolves a resource id once and sets tags on views through reflection, with every reflected name
 * and argument string kept as an XOR-encoded byte array that is decoded just before use. The id
 * lookup reads the application from the SDK manager, so getViewTagId must not be called before
 * that application is set.
 */
package com.miui.zeus.mimo.sdk.view

import android.view.View
import com.miui.zeus.mimo.sdk.buffer.ReflectionHelper
import com.miui.zeus.mimo.sdk.core.SdkManager
import java.nio.charset.StandardCharsets

object ViewTagUtil {


    /**
     * Runs only on first access; if the application is null the NullPointerException reaches the
     * caller, nothing is cached, and the next call retries.
     */
    private val viewTagIdLazy = lazy {
        val sdkManager = SdkManager.Holder.getInstance()
        val context = sdkManager.getApplication() ?: throw NullPointerException()
        val secondArg = decode(byteArrayOf(23, -48), byteArrayOf(126, -76, 5, -81, 76, -11, 34, -39, 62, -25, -32))
        val firstArg = decode(
            byteArrayOf(-74, -15, 72, -56, -84, 61, 79, 44, -63, 31, -26, -6, 67, -68, 120, -80, 61, -72, -15, 88, -37, -86, 58, 78, 1),
            byteArrayOf(-41, -97, 44, -70, -61, 84, 43, 115, -94, 112, -120, -114, 38, -46, 12, -17, 94)
        )
        val resources = context.resources
        val methodName = decode(
            byteArrayOf(119, -7, -90, -61, 16, 26, 126, -24, -69, -20, 29, 26, 98),
            byteArrayOf(16, -100, -46, -118, 116, 127)
        )
        (ReflectionHelper.invokeMethod(resources, methodName, firstArg, secondArg, context.packageName) as Number).toInt()
    }

    @JvmStatic
    fun setViewTag(view: View, i: Int) {
        ReflectionHelper.invokeMethod(
            view,
            decode(
                byteArrayOf(-71, -117, -91, -123, -35),
                byteArrayOf(-54, -18, -47, -52, -71, 87, 88, -45, -21, -122, 43, -96, 6, 4, 123)
            ),
            i
        )
    }

    @JvmStatic
    fun getViewTagId(): Int {
        return viewTagIdLazy.value as Int
    }

    // XOR-decodes the data with a repeating key into a UTF-8 string.
    private fun decode(data: ByteArray, key: ByteArray): String {
        var i = 0
        var j = 0
        while (i < data.size) {
            // The key wraps around when shorter than the data: with a 17-byte key over 25 bytes,
            // data index 17 uses key index 0 again.
            if (j >= key.size) {
                j = 0
            }
            // Writes the result back into data, so the caller's array is overwritten.
            data[i] = (data[i].toInt() xor key[j].toInt()).toByte()
            i++
            j++
        }
        return String(data, StandardCharsets.UTF_8)
    }
}
