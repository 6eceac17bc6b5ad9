package com.miui.zeus.mimo.sdk.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger

/**
 * Tracks a foreground flag from resume and pause counts. It also runs callbacks registered per
 * activity class when an instance reaches the matching state.
 */
object ActivityStateTracker : Application.ActivityLifecycleCallbacks {

    private val activityStatesByHash: MutableMap<Int, ActivityState> = Collections.synchronizedMap(LinkedHashMap())
    private val activityStatesByClass: MutableMap<Class<out Activity>, ActivityState> =
        Collections.synchronizedMap(LinkedHashMap())

    val foregroundState: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Counts activities that are resumed but not yet paused.
     */
    private val resumedCount = AtomicInteger(0)

    init {
        // 解码后的文本未被使用
        foregroundState.observeForever { state ->
            if (state) {
                val text = byteArrayOf(
                    -125, 64, 79, -106, -8, -76, -93, 93, -85, -125, 127, 126, -108, -27, -111, -82, 109, -128
                )
                val key = byteArrayOf(102, -6, -37, 113, 108, 28, 75, -30, 48)
                var i = 0
                var j = 0
                while (i < 18) {
                    if (j >= 9) {
                        j = 0
                    }
                    text[i] = (text[i].toInt() xor key[j].toInt()).toByte()
                    i++
                    j++
                }
                String(text, StandardCharsets.UTF_8)
            } else {
                val text = byteArrayOf(
                    102, -107, 86, -54, -63, 7, 62, -99, -15, -72, 28, 41, 102, -65, 76, -56, -38, 31
                )
                val key = byteArrayOf(-125, 47, -62, 45, 85, -81, -42, 34, 106, 93, -103, -116)
                var i = 0
                var j = 0
                while (i < 18) {
                    if (j >= 12) {
                        j = 0
                    }
                    text[i] = (text[i].toInt() xor key[j].toInt()).toByte()
                    i++
                    j++
                }
                String(text, StandardCharsets.UTF_8)
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        dispatchActivityState(activity, 0)
    }

    override fun onActivityDestroyed(activity: Activity) {
        dispatchActivityState(activity, 5)
    }

    override fun onActivityPaused(activity: Activity) {
        dispatchActivityState(activity, 3)
    }

    override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
        dispatchActivityState(activity, 7)
    }

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        dispatchActivityState(activity, 6)
    }

    override fun onActivityResumed(activity: Activity) {
        dispatchActivityState(activity, 2)
    }

    /**
     * Saving instance state is not a tracked state, so it changes neither the maps nor the resume
     * count.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        dispatchActivityState(activity, 1)
    }

    override fun onActivityStopped(activity: Activity) {
        dispatchActivityState(activity, 4)
    }

    // 状态码: 0 onCreate, 1 onStart, 2 onResume, 3 onPause, 4 onStop, 5 onDestroy, 6 onPreCreate, 7 onPostCreate
    private fun dispatchActivityState(activity: Activity, newActivityState: Int) {
        // 解码后的文本未被使用
        val firstText = byteArrayOf(
            40, -102, -72, -25, -89, 77, 82, 62, -98, -113, -14, -78, 92, 118, 103, -124, -71, -15, -128, 92,
            114, 41, -113, -31
        )
        val firstKey = byteArrayOf(93, -22, -36, -122, -45, 40, 19)
        var i = 0
        var j = 0
        while (i < 24) {
            if (j >= 7) {
                j = 0
            }
            firstText[i] = (firstText[i].toInt() xor firstKey[j].toInt()).toByte()
            i++
            j++
        }
        String(firstText, StandardCharsets.UTF_8)
        val secondText = byteArrayOf(-111, 117, 26, -114, 51)
        val secondKey = byteArrayOf(-104, 20, 121, -6, 14, -18, -9, -39)
        i = 0
        j = 0
        while (i < 5) {
            if (j >= 8) {
                j = 0
            }
            secondText[i] = (secondText[i].toInt() xor secondKey[j].toInt()).toByte()
            i++
            j++
        }
        String(secondText, StandardCharsets.UTF_8)
        Objects.toString(activity)

        when (newActivityState) {
            2 -> {
                // The flag is written only when it changes, because LiveData notifies observers on
                // every set, even with an equal value.
                if (foregroundState.value != true) {
                    foregroundState.value = true
                }

                resumedCount.addAndGet(1)
            }
            3 -> {
                // The flag goes false when the last resumed activity pauses. The next resume sets
                // it true again.
                val count = resumedCount.decrementAndGet()

                if (count == 0) {
                    if (foregroundState.value == true) {
                        foregroundState.value = false
                    }
                }
            }
        }

        // Every event is recorded twice. The first record is per instance, keyed by hashCode, and
        // the second is per activity class, so class-level callbacks see every instance.
        synchronized(activityStatesByHash) {
            val activityState = activityStatesByHash.getOrPut(activity.hashCode()) { ActivityState(newActivityState) }

            activityState.apply {
                state = newActivityState

                // Only callbacks registered under exactly this state code run.
                callbacksByState[newActivityState]?.let { callbacks ->
                    if (callbacks.isNotEmpty()) {
                        // Finished callbacks are collected and removed after the loop, because
                        // removing them while forEach iterates the list would throw
                        // ConcurrentModificationException.
                        val finishedCallbacks: MutableList<(Any?) -> Any?> = mutableListOf()

                        callbacks.forEach {
                            // Each callback receives the activity and must return a Boolean. True
                            // removes the callback; false keeps it for the next time this state is
                            // reached. Any other result, null included, makes the cast throw.
                            val result: Boolean = it(activity) as Boolean

                            if (result) {
                                finishedCallbacks.add(it)
                            }
                        }

                        if (finishedCallbacks.isNotEmpty()) {
                            callbacks.removeAll(finishedCallbacks)
                        }
                    }
                }
            }
        }

        if (newActivityState == 5) {
            activityStatesByHash.remove(activity.hashCode())
        }

        synchronized(activityStatesByClass) {
            val activityState = activityStatesByClass.getOrPut(activity.javaClass) { ActivityState(newActivityState) }

            activityState.apply {
                state = newActivityState

                callbacksByState[newActivityState]?.let { callbacks ->
                    if (callbacks.isNotEmpty()) {
                        val finishedCallbacks: MutableList<(Any?) -> Any?> = mutableListOf()

                        callbacks.forEach {
                            val result: Boolean = it(activity) as Boolean

                            if (result) {
                                finishedCallbacks.add(it)
                            }
                        }

                        if (finishedCallbacks.isNotEmpty()) {
                            callbacks.removeAll(finishedCallbacks)
                        }
                    }
                }
            }
        }
    }

    /**
     * Callbacks always attach to the resume state (2) of the given class. They run on the next
     * resume of any instance of that class, even if one is already resumed.
     */
    fun registerCallback(clazz: Class<out Activity>, callbackFun: (Any?) -> Any?) {
        val state = 2

        synchronized(activityStatesByClass) {
            // A class seen for the first time gets state -1, meaning no lifecycle event has been
            // recorded for it yet.
            val activityState = activityStatesByClass.getOrPut(clazz) { ActivityState() }

            activityState.apply {
                val callbacks = callbacksByState.getOrPut(state) { Collections.synchronizedList(ArrayList()) }

                callbacks.add(callbackFun)
            }
        }
    }

    class ActivityState(
        var state: Int = -1,
        val callbacksByState: MutableMap<Int, MutableList<(Any?) -> Any?>> = mutableMapOf()
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActivityState) return false

            if (state != other.state) return false
            if (callbacksByState != other.callbacksByState) return false

            return true
        }

        /**
         * For state 2 with an empty map, the hash is 31 * 2 + 0 = 62. Both fields change as events
         * arrive, so the hash changes too; instances are only kept as map values here, never as
         * keys.
         */
        override fun hashCode(): Int {
            var result = state
            result = 31 * result + callbacksByState.hashCode()
            return result
        }

        /**
         * The output is the first table's text, then the state, the second table's text, the
         * callback map, and a closing parenthesis.
         */
        override fun toString(): String {
            val builder = StringBuilder()
            val firstText = byteArrayOf(-127, 127, -111, 67, -105, 95, 100, 31, 61, -47, -20)
            val firstKey = byteArrayOf(-64, 28, -27, 16, -29, 62, 16, 122, 21, -31, -47, -39, 92, -9, 10, -67)
            var i = 0
            var j = 0
            while (i < 11) {
                if (j >= 16) {
                    j = 0
                }
                firstText[i] = (firstText[i].toInt() xor firstKey[j].toInt()).toByte()
                i++
                j++
            }
            builder.append(String(firstText, StandardCharsets.UTF_8)).append(state)
            val secondText = byteArrayOf(57, -24, 40, 67)
            val secondKey = byteArrayOf(21, -56, 25, 126, -53, -73, -77, -63, -67, 24, -48, -109, -125, -70, -91, -22)
            i = 0
            j = 0
            while (i < 4) {
                if (j >= 16) {
                    j = 0
                }
                secondText[i] = (secondText[i].toInt() xor secondKey[j].toInt()).toByte()
                i++
                j++
            }
            return builder.append(String(secondText, StandardCharsets.UTF_8)).append(callbacksByState).append(')')
                .toString()
        }
    }
}
