/*
 * Gson-mapped click count and click cap. It inherits AdState's timing fields, which stay outside
 * this data class's equals and toString.
 */
package com.obvavo.ads.manager

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdClickState(
    /**
     * 广告点击次数
     */
    @SerializedName("clickCounts")
    var clickCounts: Long = 0L,

    /**
     * 广告最大点击次数
     */
    @SerializedName("clickMaxCounts")
    var clickMaxCounts: Long = 0L
) : AdState()
