/*
 * Body for postCert in PassApiService, serialized under the code and state JSON keys.
 */
package com.prilavia.metapass.data.source.remote

import com.google.gson.annotations.SerializedName

data class ReqPostPassCardAPICert(
    @SerializedName("code")
    var code: String,
    @SerializedName("state")
    var state: String,
)
