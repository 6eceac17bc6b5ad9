package com.obvavo.ads.manager

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 无感知广告配置
 */
@Keep
data class SensorlessAdConf(

    @SerializedName("time")
    var time: Long = 0,

    /**
     * 广告展示次数统计
     */
    @SerializedName("adShowStateMap")
    var adShowStateMap: Map<String, AdShowState> = mutableMapOf(),

    /**
     * 广告点击次数统计
     */
    @SerializedName("adClickStateMap")
    var adClickStateMap: Map<String, AdClickState> = mutableMapOf(),
)
