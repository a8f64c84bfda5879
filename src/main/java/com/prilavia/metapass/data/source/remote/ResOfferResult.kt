/*
 * Matches ResIssueOffer field for field: an offer URI and a pre-authorized code.
 */
package com.prilavia.metapass.data.source.remote

import com.google.gson.annotations.SerializedName

data class ResOfferResult(
    @SerializedName("offerUri")
    val offerUri: String,

    @SerializedName("preAuthorizedCode")
    val preAuthorizedCode: String,
)
