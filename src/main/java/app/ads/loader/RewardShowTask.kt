/*
 * Hands the activity and optional reward callback to the factory's
 * loadAndShowRewardAdWithCoroutine and suspends until that call returns.
 */
package app.ads.loader

import android.app.Activity
import com.obvavo.ads.factory3.RewardAdFactory

class RewardShowTask(private val factory: RewardAdFactory, private val activity: Activity, private val callback: RewardCallback?) {
    suspend fun run() {
        factory.loadAndShowRewardAdWithCoroutine(activity, callback)
    }
}
