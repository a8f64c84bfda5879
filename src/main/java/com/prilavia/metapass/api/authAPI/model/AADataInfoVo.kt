/*
 * Holds one descriptive data item for Gson, with each JSON key mapped to its Kotlin property
 * through the serialized name.
 */
package com.prilavia.metapass.api.authAPI.model

import com.google.gson.annotations.SerializedName

/**
 * Only usage, short_desc and expiry_date are declared non-null; the other four may be absent.
 */
data class AADataInfoVo(
    @SerializedName("usage")
    var usage: String,
    @SerializedName("short_desc")
    var short_desc: String,
    @SerializedName("expiry_date")
    var expiry_date: String,
    @SerializedName("provider")
    var provider: String?,
    @SerializedName("guide")
    var guide: String?,
    @SerializedName("inquiry_uri")
    var inquiryUri: String?,
    @SerializedName("inquiry_desc")
    var inquiryDesc: String?
)
