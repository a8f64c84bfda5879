/*
 * Gson model of a backup record; every field but resultCode is nullable, and resultCode maps to
 * its own field name.
 */
package com.prilavia.metapass.data.source.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BackupFileVO(
    var resultCode: Int,

    @SerializedName("email")
    var email: String? = null,

    @SerializedName("device_model")
    var deviceModel: String? = null,

    @SerializedName("keystore")
    var keystore: String? = null,

    @SerializedName("did")
    var did: String? = null,

    @SerializedName("created_at")
    var createdAt: Long? = null
)
