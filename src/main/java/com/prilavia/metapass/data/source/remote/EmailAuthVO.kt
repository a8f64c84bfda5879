/*
 * Email auth response: token, expiry as a Long, and maximum verify retries, from snake_case keys.
 */
package com.prilavia.metapass.data.source.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EmailAuthVO (
    @SerializedName("auth_token") val authToken: String,
    @SerializedName("expired_at") val expiredAt: Long,
    @SerializedName("max_verify_retry") val maxVerifyRetry: Int
)
