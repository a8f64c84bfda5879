/*
 * Mutable Gson-mapped request model whose five fields serialize under the keys data_hash, state,
 * type, id and message.
 */
package com.prilavia.metapass.data.models

import com.google.gson.annotations.SerializedName

data class DIDAuthRequest(
    @SerializedName("data_hash")
    var dataHash: String,
    @SerializedName("state")
    var state: String,
    @SerializedName("type")
    var type: Int,
    @SerializedName("id")
    var id: String,
    @SerializedName("message")
    var message: String
)
