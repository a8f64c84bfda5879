/*
 * Gson parses a service's description into this holder, mapping snake_case JSON keys to
 * properties; guide and both inquiry fields are nullable so they may be absent.
 */
package com.prilavia.metapass.api.authAPI.model

import com.google.gson.annotations.SerializedName

data class ServiceInfoVo (
    @SerializedName("usage")
    var usage : String,
    @SerializedName("short_desc")
    var short_desc : String,
    @SerializedName("type")
    var type : Int,
    @SerializedName("provider")
    var provider : String,
    @SerializedName("guide")
    var guide : String?,
    @SerializedName("inquiry_uri")
    var inquiryUri : String?,
    @SerializedName("inquiry_desc")
    var inquiryDesc : String?,
)
