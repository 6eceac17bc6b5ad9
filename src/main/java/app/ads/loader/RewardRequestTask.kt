/*
 * Suspends on the factory's requestRewardVideoAd for one wrapper, so RewardLoadLoop can run that
 * request under its timeout.
 */
package app.ads.loader

import ads.tasks.RewardVideoAdWrapper
import com.obvavo.ads.factory3.RewardAdFactory

class RewardRequestTask(private val factory: RewardAdFactory, private val wrapper: RewardVideoAdWrapper) {
    suspend fun run() = factory.requestRewardVideoAd(wrapper)
}
