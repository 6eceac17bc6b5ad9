package com.miui.zeus.mimo.sdk.event

/**
 * One recorded touch sample: position, times, meta state, the event's flags and its input source.
 */
data class ExposureMetrics(
    val x: Float,
    val y: Float,
    val eventTime: Long,
    val downTime: Long,
    val metaState: Int,
    val flags: Int,
    val source: Int
)
