package com.prilavia.metapass.api.authAPI.model

import com.google.gson.annotations.SerializedName

/**
 * Web entry of a service: the page opened when no Android app is given.
 */
data class WebDataVo(
    @SerializedName("uri")
    var uri: String?
)
