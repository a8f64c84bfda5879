package com.prilavia.metapass.api.pushAPI

import com.google.gson.annotations.SerializedName

/**
 * Body of the token registration: {"token": FCM token}.
 */
data class AddTokenVo(
    @SerializedName("token")
    val token: String
)
