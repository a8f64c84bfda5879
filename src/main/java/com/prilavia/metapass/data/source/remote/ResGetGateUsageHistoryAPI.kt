/*
 * Gson-mapped response wrapping a GateUsage list with nullable id and message, all mutable var
 * fields.
 */
package com.prilavia.metapass.data.source.remote

import com.prilavia.metapass.data.models.GateUsage
import com.google.gson.annotations.SerializedName

data class ResGetGateUsageHistoryAPI(
    @SerializedName("list") var list: List<GateUsage>,
    @SerializedName("id") var id: String?,
    @SerializedName("message") var message: String?
)
