/*
 * Holds a transaction sequence number and its verification status.
 */
package com.prilavia.metapass.data.source.remote

import com.google.gson.annotations.SerializedName

data class ResPhoneVerificationStatus(
    @SerializedName("txSeqNo")
    val txSeqNo: String,

    @SerializedName("status")
    val status: String,
) {
    /**
     * The match is exact and case-sensitive, so "completed" returns false.
     */
    fun isCompleted(): Boolean = status == "COMPLETED"
}
