/*
 * Holds a public key as three non-null strings that Gson fills from the JSON keys e, n and kty.
 */
package com.prilavia.metapass.api.authAPI.model

import com.google.gson.annotations.SerializedName

data class pubkeyVo (

        @SerializedName(value="e")
        var e	:	String,
        @SerializedName(value="n")
        var n	:	String,
        @SerializedName(value="kty")
        var kty	:	String

        )
