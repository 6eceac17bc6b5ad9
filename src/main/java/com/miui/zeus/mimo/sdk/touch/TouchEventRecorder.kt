package com.miui.zeus.mimo.sdk.touch

import android.view.MotionEvent
import com.miui.zeus.mimo.sdk.buffer.CircularQueue
import com.miui.zeus.mimo.sdk.event.ExposureMetrics
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Keeps separate histories of finger down, move and up events. The query methods take type 0 for
 * down, 1 for up and 2 for move.
 */
class TouchEventRecorder {
    private val downEvents: MutableCollection<ExposureMetrics> =
        Collections.synchronizedCollection(CircularQueue<ExposureMetrics>())
    private val upEvents: MutableCollection<ExposureMetrics> =
        Collections.synchronizedCollection(CircularQueue<ExposureMetrics>())
    private val moveEvents: MutableCollection<ExposureMetrics> =
        Collections.synchronizedCollection(CircularQueue<ExposureMetrics>())

    private val recording = AtomicBoolean(true)

    /**
     * 记录真实的用户触摸事件
     * 1.排除 Hover 相关事件
     * 2.仅记录手指触摸的事件
     */
    fun recordEvent(event: MotionEvent) {
        // When this flag is false, every event is dropped before any entry is built.
        if (!recording.get()) {
            return
        }

        // The pointerCount test comes first, so getToolType(0) is never called on an event with no
        // pointers. Only the first pointer's tool type decides whether the whole event is kept.
        if (event.pointerCount < 1 || event.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER) {
            val action = event.action
            // Only DOWN, MOVE and UP are stored. CANCEL, hover and secondary-pointer actions fall
            // through, because the full action value is compared unmasked.
            when (action) {
                MotionEvent.ACTION_DOWN -> downEvents.add(
                    ExposureMetrics(
                        event.x,
                        event.y,
                        event.eventTime,
                        event.downTime,
                        event.metaState,
                        event.flags,
                        event.source
                    )
                )

                MotionEvent.ACTION_MOVE -> moveEvents.add(
                    ExposureMetrics(
                        event.x,
                        event.y,
                        event.eventTime,
                        event.downTime,
                        event.metaState,
                        event.flags,
                        event.source
                    )
                )

                MotionEvent.ACTION_UP -> upEvents.add(
                    ExposureMetrics(
                        event.x,
                        event.y,
                        event.eventTime,
                        event.downTime,
                        event.metaState,
                        event.flags,
                        event.source
                    )
                )
            }
        }
    }

    /**
     * Returns the most common flags value among stored entries of the given type. Returns null for an
     * unknown type or an empty history.
     */
    fun mostFrequentFlagsOfType(type: Int): Int? {
        val metrices = when (type) {
            0 -> downEvents
            1 -> upEvents
            2 -> moveEvents
            else -> null
        }

        if (metrices == null || metrices.isEmpty()) {
            return null
        }

        val flagMarkMap = synchronized(metrices) { metrices.map { it.flags } }
            .groupBy { it }
            .mapValues { it.value.size }

        // maxByOrNull keeps the first entry of the largest count, so on a tie the value met first
        // wins (groupBy keeps encounter order); a single value is the answer itself.
        return flagMarkMap.entries.maxByOrNull { it.value }?.key
    }

    /**
     * Uses the same counting and tie rule over the input source. Returns null for an unknown
     * type or an empty history.
     */
    fun mostFrequentSource(type: Int): Int? {
        val metrices = when (type) {
            0 -> downEvents
            1 -> upEvents
            2 -> moveEvents
            else -> null
        }

        if (metrices == null || metrices.isEmpty()) {
            return null
        }


        val flagMarkMap = synchronized(metrices) { metrices.map { it.source } }
            .groupBy { it }
            .mapValues { it.value.size }

        // maxByOrNull keeps the first entry of the largest count, so on a tie the value met first
        // wins (groupBy keeps encounter order); a single value is the answer itself.
        return flagMarkMap.entries.maxByOrNull { it.value }?.key
    }

    /**
     * Follows the same rule as mostFrequentFlagsOfType: the most common flags value, the first seen on
     * a tie, and null for an unknown type or an empty history.
     */
    fun mostFrequentFlags(type: Int): Int? {
        val metrices = when (type) {
            0 -> downEvents
            1 -> upEvents
            2 -> moveEvents
            else -> null
        }

        if (metrices == null || metrices.isEmpty()) {
            return null
        }

        val flagMarkMap = synchronized(metrices) { metrices.map { it.flags } }
            .groupBy { it }
            .mapValues { it.value.size }

        // maxByOrNull keeps the first entry of the largest count, so on a tie the value met first
        // wins (groupBy keeps encounter order); a single value is the answer itself.
        return flagMarkMap.entries.maxByOrNull { it.value }?.key
    }
}
