package com.prilavia.metapass.api.pushAPI

import com.google.gson.annotations.SerializedName

/**
 * seq of the newest message for this user; null when there is none.
 */
data class PushAPILastMessage(
    @SerializedName("seq")
    val seq: String?
)
