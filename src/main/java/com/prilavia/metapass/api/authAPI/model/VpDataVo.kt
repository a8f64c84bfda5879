/*
 * Pairs a name with ServiceInfoVcDataVo items from "aa_vcs"; the list is nullable, so that key may
 * be absent.
 */
package com.prilavia.metapass.api.authAPI.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class VpDataVo (
    @SerializedName("name")
    var name : String,
    @SerializedName("aa_vcs")
    var aa_vcs : ArrayList<ServiceInfoVcDataVo>?
)
