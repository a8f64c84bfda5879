/*
 * Holds one NFC usage timestamp read from JSON by Gson and splits it into date and time.
 */
package com.prilavia.metapass.data.models

import com.google.gson.annotations.SerializedName

data class NFCUsage (
    @SerializedName("history_dt") val historyDatetime: String,
    var isHeader: Boolean = false,
    var isTail: Boolean = false,
) {
    /**
     * Returns the first ten characters and throws if the timestamp is shorter.
     */
    val date: String
        get() = historyDatetime.substring(0, 10)

    /**
     * Returns the text after index 10.
     */
    val time: String
        get() = historyDatetime.substring(11)
}
