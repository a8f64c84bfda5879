/*
 * Carries the offer URI and pre-authorized code that Gson reads from a response.
 */
package com.prilavia.metapass.data.source.remote

import com.google.gson.annotations.SerializedName

data class ResIssueOffer(
    @SerializedName("offerUri")
    val offerUri: String,

    @SerializedName("preAuthorizedCode")
    val preAuthorizedCode: String,
)
