/*
 * Maps the JSON "history_dt" key to a nullable string, null by default.
 */
package com.prilavia.metapass.data.models

import com.google.gson.annotations.SerializedName

data class UsageHistoryItem(
    @SerializedName("history_dt")
    val historyDt: String? = null
)
