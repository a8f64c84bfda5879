/*
 * Card styling parsed by Gson; the JSON "image" key fills visible, a URL template whose size
 * placeholder ServiceInfoDataVo fills in.
 */
package com.prilavia.metapass.api.authAPI.model

import com.google.gson.annotations.SerializedName

data class ServiceCardDataVo (
    @SerializedName("image")
    var visible: String,

    @SerializedName("start_color")
    var start_color : String,

    @SerializedName("end_color")
    var end_color : String,

    @SerializedName("text_color")
    var text_color: String

)
