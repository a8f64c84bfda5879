/*
 * Holds one gate usage entry read from JSON by Gson, with settable header and tail flags and a
 * date and a time split from createdAt.
 */
package com.prilavia.metapass.data.models

import com.google.gson.annotations.SerializedName

data class GateUsage (
    @SerializedName("system") val system: String,
    @SerializedName("location") val location: String,
    @SerializedName("created_at") val createdAt: String,

    var isHeader: Boolean = false,
    var isTail: Boolean = false,
    ) {
    /**
     * Returns the first ten characters of createdAt and throws if createdAt is shorter.
     */
    val date: String
        get() = createdAt.substring(0, 10)

    /**
     * Returns everything after the character at index 10.
     */
    val time: String
        get() = createdAt.substring(11)
}
