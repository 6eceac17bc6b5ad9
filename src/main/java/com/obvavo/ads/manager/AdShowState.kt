package com.obvavo.ads.manager

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 广告展示相关状态
 */
@Keep
data class AdShowState(
    /**
     * 广告展示次数
     */
    @SerializedName("showCounts")
    var showCounts: Long = 0L,

    /**
     * 广告最大展示次数
     */
    @SerializedName("showMaxCounts")
    var showMaxCounts: Long = 0L

) : AdState()
