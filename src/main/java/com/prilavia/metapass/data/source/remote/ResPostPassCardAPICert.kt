/*
 * Holds the reply to a pass card request; every field is nullable, so callers must handle absent
 * values.
 */
package com.prilavia.metapass.data.source.remote

import com.google.gson.annotations.SerializedName

data class ResPostPassCardAPICert(
    @SerializedName("request_id")
    var requestId: String?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("message")
    var message: String?,
)
