/*
 * Maps a JSON reply's status, code and message to Kotlin, and nests its data object as
 * AuthCodeDataVo.
 */
package com.prilavia.metapass.api.authAPI.model

import com.google.gson.annotations.SerializedName

data class AddSigResponseVo(
    @SerializedName("status")
    var status: Int,
    @SerializedName("code")
    var code: Int,
    @SerializedName("message")
    var message: String,
    @SerializedName("data")
    var data: AuthCodeDataVo
)
