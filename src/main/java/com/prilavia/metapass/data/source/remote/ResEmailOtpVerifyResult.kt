/*
 * Gson-mapped response carrying two offer URI and pre-authorized code pairs, one under plain keys
 * and one under emailCert-prefixed keys.
 */
package com.prilavia.metapass.data.source.remote

import com.google.gson.annotations.SerializedName

data class ResEmailOtpVerifyResult(
    @SerializedName("offerUri") val offerUri: String,
    @SerializedName("preAuthorizedCode") val preAuthorizedCode: String,
    @SerializedName("emailCertOfferUri") val emailCertOfferUri: String,
    @SerializedName("emailCertPreAuthorizedCode") val emailCertPreAuthorizedCode: String
)
