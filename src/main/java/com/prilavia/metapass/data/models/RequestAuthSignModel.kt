/*
 * Bundles login token, state, signature and token id into one immutable value.
 */
package com.prilavia.metapass.data.models

data class RequestAuthSignModel(
    val loginToken: String,
    val state: String,
    val signature: String,
    val tokenId: String
)
