/*
 * Gson-mapped response wrapping an NFCUsage list with nullable id and message, all mutable var
 * fields.
 */
package com.prilavia.metapass.data.source.remote

import com.prilavia.metapass.data.models.NFCUsage
import com.google.gson.annotations.SerializedName

data class ResGetNFCUsageHistoryAPI(
    @SerializedName("list") var list: List<NFCUsage>,
    @SerializedName("id") var id: String?,
    @SerializedName("message") var message: String?
)
