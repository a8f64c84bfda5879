package com.prilavia.metapass.api.authAPI.model

import com.google.gson.annotations.SerializedName

/**
 * Android entry of a service: the package launched when installed.
 */
data class AndroidDataVo(
    @SerializedName("packageName")
    var packageName: String?
)
