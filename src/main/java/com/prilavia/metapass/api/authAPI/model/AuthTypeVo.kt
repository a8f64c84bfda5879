/*
 * Gson model of one auth type with a code, a title, an optional vp string and a deleted flag.
 */
package com.prilavia.metapass.api.authAPI.model

import com.google.gson.annotations.SerializedName

data class AuthTypeVo(
    @SerializedName("code")
    var code: String,
    @SerializedName("title")
    var title: String,
    @SerializedName("vp")
    var vp: String?,
    @SerializedName("deleted")
    var deleted: Boolean
) {

}
