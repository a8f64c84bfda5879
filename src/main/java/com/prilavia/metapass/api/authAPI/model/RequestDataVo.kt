/*
 * Gson model pairing an optional VpDataVo with a required url string.
 */
package com.prilavia.metapass.api.authAPI.model

import com.google.gson.annotations.SerializedName

data class RequestDataVo(
    @SerializedName("vp")
    var vp: VpDataVo?,
    @SerializedName("url")
    var url: String,
) {

}
