package com.teldafen.mobile.oppo.pk.util

import kotlin.jvm.JvmField

/**
 * @Description VideoLayoutConstants
 */
object VideoLayoutConstants {

    /**
     * 视频的基本布局参数常量
     */
    @JvmField //为了Java可以访问到该字段
    var DEFAULT_VIDEO_TOP: Int = 160
}
