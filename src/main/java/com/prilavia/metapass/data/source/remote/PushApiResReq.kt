/*
 * Generic Gson envelope that pairs an integer status with a payload of type T.
 */
package com.prilavia.metapass.data.source.remote

import com.google.gson.annotations.SerializedName

data class PushApiResReq<T>(
    @SerializedName("status") val status: Int,
    @SerializedName("data") val data: T
)
