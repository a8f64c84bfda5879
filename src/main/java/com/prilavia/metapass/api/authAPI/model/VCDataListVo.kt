/*
 * Response envelope whose data field holds a VCDatasVo, beside the status, code, message and
 * developer_message values from the same JSON body.
 */
package com.prilavia.metapass.api.authAPI.model

import com.google.gson.annotations.SerializedName

data class VCDataListVo (
    @SerializedName("data")
    var data: VCDatasVo,

    @SerializedName("status")
    var status : Int,

    @SerializedName("code")
    var code : Int,

    @SerializedName("message")
    var message : String,

    @SerializedName("developer_message")
    var developer_message : String

)
