/*
 * Gson model holding an appid string and a scheme string.
 */
package com.prilavia.metapass.api.authAPI.model

import com.google.gson.annotations.SerializedName

data class IosDataVo(
    @SerializedName("appid")
    var appid: String,
    @SerializedName("scheme")
    var scheme: String,
){

}
