/*
 * One list entry holding the vc, name and title strings from JSON.
 */
package com.prilavia.metapass.api.authAPI.model

import com.google.gson.annotations.SerializedName

data class VCDataVo (
    @SerializedName("vc")
    var vc : String,
    @SerializedName("name")
    var name: String,
    @SerializedName("title")
     var title: String
){
    /**
     * This is declared in the class body, so the data-class equals, hashCode, copy and toString
     * ignore it.
     */
    var formatter: Formatter? = null
}
