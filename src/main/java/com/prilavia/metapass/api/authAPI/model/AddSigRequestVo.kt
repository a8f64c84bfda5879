/*
 * Groups a sign value, a did and an optional vp for JSON mapping through Gson.
 */
package com.prilavia.metapass.api.authAPI.model

import com.google.gson.annotations.SerializedName

data class AddSigRequestVo(
    @SerializedName("sign")
    var sign: String,
    @SerializedName("did")
    var did: String,
    @SerializedName("vp")
    var vp: String?
)
