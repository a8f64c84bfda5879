/*
 * Request body that pairs a verificationId with a code and a holderHint.
 */
package com.prilavia.metapass.data.source.remote

data class ReqEmailOtpVerify(
    val verificationId: String,
    val code: String,
    val holderHint : String
)
