/*
 * Gson response envelope that maps its snake_case keys onto mutable properties: resultCode, a
 * Backup result and resultMessage.
 */
package com.prilavia.metapass.data.source.remote

import com.prilavia.metapass.data.models.Backup
import com.google.gson.annotations.SerializedName

data class ReqGetBackupHistory(
    @SerializedName("result_code")
    var resultCode: Int,
    @SerializedName("result")
    var result: Backup,
    @SerializedName("result_message")
    var resultMessage: String
)
