/*
 * Holds a company image URL with an integer status, mapped from JSON by Gson.
 */
package com.prilavia.metapass.data.models

import com.google.gson.annotations.SerializedName

data class CompanyImage(
        @SerializedName("status")
        val status: Int,
        @SerializedName("url")
        val url: String
)
