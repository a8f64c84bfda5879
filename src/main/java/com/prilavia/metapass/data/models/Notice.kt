/*
 * Holds a notice that Gson deserializes, mapping snake_case JSON keys to fields.
 */
package com.prilavia.metapass.data.models

import com.prilavia.metapass.util.DatetimeUtils
import com.google.gson.annotations.SerializedName

data class Notice(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("contents")
    val contents: String,
    @SerializedName("created_at")
    val date: String,
    @SerializedName("updated_at")
    val updatedAt: String
) {
    /**
     * Each read calls DatetimeUtils.timestampToDatetime on date, which comes from created_at, and
     * nothing is cached.
     */
    val timeFormat: String
        get() = DatetimeUtils.timestampToDatetime(date)
}
