/*
 * Server result with a result string and optional id and message.
 */
package com.prilavia.metapass.data.source.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BaseResult(
    @SerializedName("result") var result:String,
    @SerializedName("id") var id:String?,
    @SerializedName("message") var message:String?
) {
    /**
     * Converts result via ResultValue.stringOf.
     */
    fun getResultValue(): Boolean {
        return ResultValue.stringOf(result)
    }
}
