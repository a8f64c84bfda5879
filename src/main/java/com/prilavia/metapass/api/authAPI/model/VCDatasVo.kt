/*
 * Payload carried inside VCDataListVo: an updated_at string plus the ArrayList of VCDataVo
 * entries.
 */
package com.prilavia.metapass.api.authAPI.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class VCDatasVo (
    @SerializedName("updated_at")
    var updataAt : String,
    @SerializedName("list")
    var list: ArrayList<VCDataVo>

)
