/*
 * Wraps a reply whose data field nests an AttestationListDatasVo, so Gson decodes it down to each
 * AttestationVo.
 */
package com.prilavia.metapass.api.authAPI.model

import com.google.gson.annotations.SerializedName

/**
 * Status and code are Strings here, unlike the Ints in AddSigResponseVo.
 */
data class AttestationListVo(
    @SerializedName("status")
    var status: String,
    @SerializedName("code")
    var code: String,
    @SerializedName("message")
    var message: String,
    @SerializedName("developer_message")
    var developer_message: String,
    @SerializedName("data")
    var data: AttestationListDatasVo
)
