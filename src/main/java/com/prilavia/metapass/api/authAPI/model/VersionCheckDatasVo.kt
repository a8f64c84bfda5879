/*
 * Same envelope shape as VCDataListVo, but its data field holds a VersionDataVo with separate aos
 * and ios entries.
 */
package com.prilavia.metapass.api.authAPI.model

import com.google.gson.annotations.SerializedName

data class VersionCheckDatasVo (
    @SerializedName("data")
    var data: VersionDataVo,

    @SerializedName("status")
    var status : Int,

    @SerializedName("code")
    var code : Int,

    @SerializedName("message")
    var message : String,

    @SerializedName("developer_message")
    var developer_message : String

)
