/*
 * Gson model holding a string under "aa", a list of strings under "vcs" and a string under
 * "aa_vp".
 */
package com.prilavia.metapass.api.authAPI.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ServiceInfoVcDataVo (

    @SerializedName("aa")
    var aa : String,

    @SerializedName("vcs")
    var vcs : ArrayList<String>,

    @SerializedName("aa_vp")
    var aa_vp : String

)
