/*
 * Pairs the updated_at string, held in updataAt, with an ArrayList of AttestationVo entries.
 */
package com.prilavia.metapass.api.authAPI.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class AttestationListDatasVo(
    @SerializedName("updated_at")
    var updataAt: String,
    @SerializedName("list")
    var list: ArrayList<AttestationVo>
)
