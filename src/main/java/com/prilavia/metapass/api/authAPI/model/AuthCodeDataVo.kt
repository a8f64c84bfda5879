/*
 * Holds a nonce and code pair that Gson maps from the JSON keys of the same names.
 */
package com.prilavia.metapass.api.authAPI.model

import com.google.gson.annotations.SerializedName

data class AuthCodeDataVo (
    @SerializedName("nonce"       ) var nonce         : String,
    @SerializedName("code"         ) var code           : String
)
