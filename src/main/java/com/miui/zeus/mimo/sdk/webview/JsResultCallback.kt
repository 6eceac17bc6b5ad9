package com.miui.zeus.mimo.sdk.webview

import android.webkit.ValueCallback

/**
 * Receives a page script's result (the JSON text evaluateJavascript gives) for the call that the
 * token names, and hands it to the callback.
 */
internal class JsResultCallback(
    private val token: String,
    private val callback: (Any?) -> Unit
) : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        callback(value)
    }

    override fun toString(): String = "JsResultCallback($token)"
}
