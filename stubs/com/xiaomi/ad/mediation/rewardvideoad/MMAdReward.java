// Stand-in for the ad mediation SDK (com.xiaomi.ad.mediation): the reward a watched video earned.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
