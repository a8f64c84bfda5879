/*
 * Holds a pass card record that Gson fills from snake_case JSON keys, and turns its second-based
 * timestamp strings into millisecond strings.
 */
package com.prilavia.metapass.data.source.remote

import com.google.gson.annotations.SerializedName

data class ResGetPassCardAPICert(
    @SerializedName("created_at")
    var createdAt: String,
    @SerializedName("expired_at")
    var expiredAt: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("secret_key")
    var secretKey: String,
    @SerializedName("pass_number")
    var passNumber: String,
    @SerializedName("mobile_number")
    var mobileNumber: String,
    @SerializedName("status")
    var status: String,
    @SerializedName("visit_dept")
    var visitDept: String,
    @SerializedName("visit_name")
    var visitName: String,
    @SerializedName("id")
    var id: String?,
    @SerializedName("message")
    var message: String?,
) {
    /**
     * Parses createdAt as a Long and multiplies by 1000, so "12" becomes "12000"; non-numeric text
     * throws NumberFormatException.
     */
    val createdAtMilli: String
        get() = createdAt.toLong().times(1000).toString()

    /**
     * Same conversion as createdAtMilli, applied to expiredAt.
     */
    val expiredAtMilli: String
        get() = expiredAt.toLong().times(1000).toString()
}
