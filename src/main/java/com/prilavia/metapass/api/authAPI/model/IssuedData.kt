/*
 * Gson model wrapping one nullable url, which stays null when the key is absent.
 */
package com.prilavia.metapass.api.authAPI.model

import com.google.gson.annotations.SerializedName

data class IssuedData(
    @SerializedName("url") val url:String?
)
