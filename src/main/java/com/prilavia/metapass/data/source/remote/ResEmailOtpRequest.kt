/*
 * Gson-mapped response holding verificationId and maskedEmail, both typed as non-null strings.
 */
package com.prilavia.metapass.data.source.remote

import com.google.gson.annotations.SerializedName

data class ResEmailOtpRequest(
    @SerializedName("verificationId") val verificationId: String,
    @SerializedName("maskedEmail") val maskedEmail: String
)
