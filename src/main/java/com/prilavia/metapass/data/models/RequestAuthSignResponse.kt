/*
 * Holds a required status with nullable code, message and developer message fields.
 */
package com.prilavia.metapass.data.models

data class RequestAuthSignResponse(
    val status: Int,
    val code: Int?,
    val message: String?,
    val developer_message: String?
)
