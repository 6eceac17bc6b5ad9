/*
 * Reads a rectangle from a WebView by running JavaScript and suspending until the result arrives.
 * load assembles a script from three decoded pieces with a token in the middle, passes it through
 * JsHelper.wrapScript to evaluateJavascript, and gives JsResultCallback that same token and a
 * RectCallback. RectCallback resumes with the parsed RectF, and parse or build failures go to
 * ErrorCallback, which resumes with null. Both callbacks share one continuation, so the first one
 * to resume it decides what load returns.
 */
package com.miui.zeus.mimo.sdk.webview

import android.graphics.RectF
import android.webkit.WebView
import coroutine.context.JsHelper
import kotlinx.coroutines.suspendCancellableCoroutine
import java.nio.charset.StandardCharsets

class WebViewBoundsLoader(private val webView: WebView) {

    /**
     * Returns null, not an exception, for failures that reach ErrorCallback; the coroutine stays
     * suspended until one of the callbacks resumes it or the caller cancels.
     */
    suspend fun load(): RectF? =
        suspendCancellableCoroutine { continuation ->
            val errorCallback = ErrorCallback(continuation)
            // rectCallback forwards its own failures to errorCallback, so both paths complete the
            // single continuation.
            val rectCallback = RectCallback(continuation, errorCallback)
            // Obfuscated text, XOR-decoded with a repeating key
            val tokenData = byteArrayOf(
                98, 117, 123, -122, -61, -66, 104, 110, 54, -108, -53, -81, 67, 118, 125, -98, -53, -75, 114,
                88, 97, -70, -54, -13, 33, 120, 108, -99, -20, -76, 126, 61, 49
            )
            val tokenKey = byteArrayOf(6, 26, 24, -13, -82, -37)
            var tokenIndex = 0
            var tokenKeyIndex = 0
            // 33 bytes against a 6-byte key: the key runs five full times, then bytes 30 to 32 use
            // key[0] to key[2].
            while (tokenIndex < 33) {
                if (tokenKeyIndex >= 6) {
                    tokenKeyIndex = 0
                }
                tokenData[tokenIndex] = (tokenData[tokenIndex].toInt() xor tokenKey[tokenKeyIndex].toInt()).toByte()
                tokenIndex++
                tokenKeyIndex++
            }
            // Decoded once and reused both inside the script and for JsResultCallback, so the two
            // always hold the same token.
            val scriptToken = String(tokenData, StandardCharsets.UTF_8)
            // Anything thrown while building or submitting the script is caught and passed to
            // errorCallback, so load resumes with null rather than failing.
            runCatching {
                val script = buildString {
                    val headData = byteArrayOf(
                        -84, -79, 104, -37, -58, 61, 17, 117, 40, -93, -110, 81, -80, 21, 89, -122, -79, 104, -37,
                        -58, 61, 25, 95, 40, -93, -110, 81, -80, 21, 89, -122, -79, 104, -37, -58, 61, 17, 117, 40, -93,
                        -110, 81, -80, 21, 89, -122, -79, 46, -114, -120, 126, 69, 60, 103, -19, -102, 88, -80, 78, 115,
                        -122, -79, 104, -37, -58, 61, 17, 117, 40, -93, -110, 81, -80, 21, 89, -122, -79, 104, -37, -58,
                        61, 17, 117, 40, -93, -110, 81, -80, 67, 24, -44, -79, 44, -110, -112, 61, 12, 117
                    )
                    val headKey = byteArrayOf(-90, -111, 72, -5, -26, 29, 49, 85, 8, -125, -78, 113, -112, 53, 121)
                    var headIndex = 0
                    var headKeyIndex = 0
                    // 98 bytes against a 15-byte key: six full passes cover 90 bytes, and the last
                    // 8 use key[0] to key[7].
                    while (headIndex < 98) {
                        if (headKeyIndex >= 15) {
                            headKeyIndex = 0
                        }
                        headData[headIndex] = (headData[headIndex].toInt() xor headKey[headKeyIndex].toInt()).toByte()
                        headIndex++
                        headKeyIndex++
                    }
                    // Pieces are appended head, token, tail; changing the order changes the script
                    // text that runs.
                    append(String(headData, StandardCharsets.UTF_8))
                    append(scriptToken)
                    val tailData = byteArrayOf(
                        114, 22, -26, 116, -44, -56, 127, 115, 88, 22, -26, 116, -44, -56, 127, 115, 88, 22, -26,
                        116, -44, -56, 127, 115, 88, 22, -26, 116, -44, -98, 62, 33, 88, 82, -81, 39, -124, -124, 62,
                        42, 43, 66, -65, 56, -111, -56, 98, 115, 15, 95, -88, 48, -101, -97, 113, 52, 29, 66, -123, 59,
                        -103, -104, 42, 39, 29, 82, -107, 32, -115, -124, 58, 123, 28, 95, -80, 125, -38, -113, 58, 39,
                        40, 68, -87, 36, -111, -102, 43, 42, 46, 87, -86, 33, -111, -64, 125, 55, 17, 69, -74, 56, -107,
                        -111, 125, 122, 67, 60, -26, 116, -44, -56, 127, 115, 88, 22, -26, 116, -44, -56, 127, 115, 88,
                        22, -26, 116, -44, -56, 127, 115, 88, 22, -26, 116, -44, -56, 54, 53, 80, 82, -81, 39, -124,
                        -124, 62, 42, 43, 66, -65, 56, -111, -56, 98, 110, 69, 22, -28, 58, -101, -122, 58, 113, 81, 77,
                        -52, 116, -44, -56, 127, 115, 88, 22, -26, 116, -44, -56, 127, 115, 88, 22, -26, 116, -44, -56,
                        127, 115, 88, 22, -26, 116, -44, -56, 127, 115, 88, 22, -26, 38, -111, -100, 42, 33, 22, 22,
                        -28, 118, -2, -56, 127, 115, 88, 22, -26, 116, -44, -56, 127, 115, 88, 22, -26, 116, -44, -56,
                        127, 115, 88, 22, -26, 116, -44, -56, 127, 115, 88, 75, -93, 56, -121, -115, 127, 40, 114, 22,
                        -26, 116, -44, -56, 127, 115, 88, 22, -26, 116, -44, -56, 127, 115, 88, 22, -26, 116, -44, -56,
                        127, 115, 88, 22, -26, 116, -44, -56, 127, 115, 88, 64, -89, 38, -44, -117, 51, 58, 27, 93,
                        -108, 49, -105, -100, 25, 115, 69, 22, -94, 61, -126, -58, 56, 54, 12, 116, -87, 33, -102, -116,
                        54, 61, 31, 117, -86, 61, -111, -122, 43, 1, 29, 85, -78, 124, -35, -30, 127, 115, 88, 22, -26,
                        116, -44, -56, 127, 115, 88, 22, -26, 116, -44, -56, 127, 115, 88, 22, -26, 116, -44, -56, 127,
                        115, 88, 22, -26, 116, -44, -56, 45, 54, 12, 67, -76, 58, -44, -77, 60, 63, 17, 85, -83, 6,
                        -111, -117, 43, 21, 86, 90, -93, 50, -128, -60, 60, 63, 17, 85, -83, 6, -111, -117, 43, 21, 86,
                        66, -87, 36, -40, -117, 51, 58, 27, 93, -108, 49, -105, -100, 25, 125, 10, 95, -95, 60, -128,
                        -60, 60, 63, 17, 85, -83, 6, -111, -117, 43, 21, 86, 84, -87, 32, -128, -121, 50, 14, 114, 22,
                        -26, 116, -44, -56, 127, 115, 88, 22, -26, 116, -44, -56, 127, 115, 88, 22, -26, 116, -44, -56,
                        127, 115, 88, 22, -26, 116, -44, -107, 85, 115, 88, 22, -26, 116, -44, -56, 127, 115, 88, 22,
                        -26, 116, -44, -56, 127, 115, 88, 22, -26, 116, -44, -56, 127, 46, 114, 22, -26, 116, -44, -56,
                        127, 115, 88, 22, -26, 116, -44, -56, 127, 115, 88, 22, -26, 116, -44, -63, 119, 122, 67, 60,
                        -26, 116, -44, -56, 127, 115, 88, 22, -26, 116, -44, -56, 127, 115, 88, 22
                    )
                    val tailKey = byteArrayOf(120, 54, -58, 84, -12, -24, 95, 83)
                    var tailIndex = 0
                    var tailKeyIndex = 0
                    // 522 bytes against an 8-byte key: 65 full passes cover 520 bytes, and the
                    // last 2 use key[0] and key[1].
                    while (tailIndex < 522) {
                        if (tailKeyIndex >= 8) {
                            tailKeyIndex = 0
                        }
                        tailData[tailIndex] = (tailData[tailIndex].toInt() xor tailKey[tailKeyIndex].toInt()).toByte()
                        tailIndex++
                        tailKeyIndex++
                    }
                    append(String(tailData, StandardCharsets.UTF_8))
                }
                // evaluateJavascript returns at once and reports the script's value later through
                // the callback; Android expects this call on the WebView's own thread.
                webView.evaluateJavascript(
                    JsHelper.wrapScript(script),
                    JsResultCallback(scriptToken, rectCallback)
                )
            }
                .onFailure { errorCallback(it) }
        }
}
