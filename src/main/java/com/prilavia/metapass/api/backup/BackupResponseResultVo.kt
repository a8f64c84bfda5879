/*
 * Mirrors the result object nested in BackupResponseVo, carrying email, device model, did,
 * keystore and a Long created_at.
 */
package com.prilavia.metapass.api.backup

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BackupResponseResultVo(
    @SerializedName(value = "email")
    var email: String,
    @SerializedName(value = "device_model")
    var device_model: String,
    @SerializedName(value = "did")
    var did: String,
    @SerializedName(value = "created_at")
    var created_at: Long,
    @SerializedName(value = "keystore")
    var keystore: String
):Serializable
