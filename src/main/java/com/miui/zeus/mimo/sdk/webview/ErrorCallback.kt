/*
 * Turns a failure into a null result: invoke passes the error to Preconditions.checkError, runs a
 * fixed byte decode, then resumes the waiting coroutine with null, so a caller suspended in
 * WebViewBoundsLoader.load sees null instead of an exception.
 */
package com.miui.zeus.mimo.sdk.webview

import android.graphics.RectF
import coroutine.context.Preconditions
import kotlinx.coroutines.CancellableContinuation
import java.nio.charset.StandardCharsets
import kotlin.coroutines.resume

internal class ErrorCallback(
    private val continuation: CancellableContinuation<RectF?>
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        Preconditions.checkError(error)
        // Obfuscated text, XOR-decoded with a repeating key; the result is not used
        val data = byteArrayOf(
            -92, -85, 112, -6, 124, -11, 83, 92, 60, -95, -89, 16, 89, 65, 51, 102, -63, 122, -124, -85, 114,
            -22, 126, -70, 66, 83, 57, -94, -93, 16
        )
        val key = byteArrayOf(-42, -50, 17, -98, 56, -102, 36, 50, 80, -50, -58, 116, 27, 53, 93, 34, -88, 12)
        var index = 0
        var keyIndex = 0
        // The key is shorter than the data, so keyIndex wraps: byte 18 uses key[0] again and byte
        // 29 uses key[11].
        while (index < 30) {
            if (keyIndex >= 18) {
                keyIndex = 0
            }
            data[index] = (data[index].toInt() xor key[keyIndex].toInt()).toByte()
            index++
            keyIndex++
        }
        String(data, StandardCharsets.UTF_8)
        // Reached only if checkError returns normally.
        continuation.resume(null)
    }
}
