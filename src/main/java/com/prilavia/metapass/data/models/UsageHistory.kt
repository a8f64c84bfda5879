/*
 * Maps the JSON "list" key to a mutable list of UsageHistoryItem, null by default.
 */
package com.prilavia.metapass.data.models

import com.google.gson.annotations.SerializedName

data class UsageHistory(
    @SerializedName("list")
    val list: MutableList<UsageHistoryItem>? = null
)
