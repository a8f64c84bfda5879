/*
 * Request body that pairs a vpToken with a holderHint.
 */
package com.prilavia.metapass.data.source.remote

data class ReqCredentialSwitch(
    val vpToken: String,
    val holderHint : String
)
