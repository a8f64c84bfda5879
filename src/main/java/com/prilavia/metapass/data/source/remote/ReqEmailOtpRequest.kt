/*
 * Request body holding a name and a phone number as plain strings.
 */
package com.prilavia.metapass.data.source.remote

data class ReqEmailOtpRequest(
    val name: String,
    val phone: String
)
