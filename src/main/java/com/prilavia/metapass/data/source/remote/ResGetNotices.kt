/*
 * Gson-mapped response pairing an integer total with a list of Notice items.
 */
package com.prilavia.metapass.data.source.remote

import com.prilavia.metapass.data.models.Notice
import com.google.gson.annotations.SerializedName

data class ResGetNotices(
    @SerializedName("total") val total: Int,
    @SerializedName("list") val list: List<Notice>
)
