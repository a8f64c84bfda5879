/*
 * Gson-mapped request body whose only JSON field is request_id.
 */
package com.prilavia.metapass.data.source.remote

import com.google.gson.annotations.SerializedName

data class ReqPostPassUsageAPI(@SerializedName("request_id") val requestId: String)
