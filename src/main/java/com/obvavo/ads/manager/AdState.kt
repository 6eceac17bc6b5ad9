/*
 * Base for AdClickState and AdShowState. Its Gson-mapped lastShowTime defaults to 0, while
 * intervalTime defaults to -1.
 */
package com.obvavo.ads.manager

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class AdState(

    /**
     * 上次展示时间
     */
    @SerializedName("lastShowTime")
    var lastShowTime: Long = 0L,

    /**
     * 广告间隔时长
     */
    @SerializedName("intervalTime")
    var intervalTime: Long = -1L
)
