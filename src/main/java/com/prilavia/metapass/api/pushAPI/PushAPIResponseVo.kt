package com.prilavia.metapass.api.pushAPI

import com.google.gson.annotations.SerializedName

/**
 * Reply of the push server's token calls, also parsed from their error bodies.
 */
data class PushAPIResponseVo(
    @SerializedName("code")
    var code: Int,
    @SerializedName("status")
    var status: Int,
    @SerializedName("message")
    var message: String
)
