/*
 * Parses a script result into a rectangle and completes the coroutine: invoke reads the value as a
 * JSON array of floats, resumes with a RectF when it holds exactly four numbers, and otherwise
 * hands an exception to errorCallback, which in WebViewBoundsLoader resumes with null.
 */
package com.miui.zeus.mimo.sdk.webview

import android.graphics.RectF
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellableContinuation
import java.nio.charset.StandardCharsets
import kotlin.coroutines.resume

internal class RectCallback(
    private val continuation: CancellableContinuation<RectF?>,
    private val errorCallback: (Throwable) -> Unit
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // The cast runs before runCatching, so a non-String value throws to the caller of invoke
        // instead of reaching errorCallback.
        val json = value as String?
        runCatching {
            // Gson yields null for null input, and malformed JSON throws and is caught below.
            val rect = Gson().fromJson<Array<Float>?>(
                json,
                object : TypeToken<Array<Float>>() {}.type
            )
            // Order is left, top, right, bottom: [10, 20, 110, 220] gives a 100 by 200 rectangle.
            if (rect != null && rect.size == 4) {
                val left = rect[0]
                val top = rect[1]
                val right = rect[2]
                val bottom = rect[3]
                continuation.resume(
                    RectF(left, top, right, bottom)
                )
            } else {
                // Obfuscated text, XOR-decoded with a repeating key
                val data = byteArrayOf(63, -56, -53, 66, 101, -103, 93, -127, 120, -80, -69, 112, -20, 78, 47)
                val key = byteArrayOf(118, -92, -89, 39, 2, -8, 49, -95, 10, -43, -56, 5, -128, 58, 92, -94)
                var index = 0
                var keyIndex = 0
                while (index < 15) {
                    if (keyIndex >= 16) {
                        keyIndex = 0
                    }
                    data[index] = (data[index].toInt() xor key[keyIndex].toInt()).toByte()
                    index++
                    keyIndex++
                }
                errorCallback(RuntimeException(String(data, StandardCharsets.UTF_8)))
            }
        }.onFailure {
            errorCallback(it)
        }
    }
}
