package com.miui.zeus.mimo.sdk.callback

// Callback that accepts a boolean result and does nothing with it.
object IgnoreBooleanCallback : (Boolean) -> Unit {
    /**
     * Discards the result; pass this where a callback is required.
     */
    override fun invoke(value: Boolean) {
    }
}
