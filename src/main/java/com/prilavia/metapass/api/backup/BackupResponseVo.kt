/*
 * Wraps a backup API reply, pairing an integer result_code and a result_message with the nested
 * BackupResponseResultVo record.
 */
package com.prilavia.metapass.api.backup

import com.google.gson.annotations.SerializedName

data class BackupResponseVo (
    @SerializedName(value = "result_code")
    var result_code: Int,
    @SerializedName(value = "result")
    var result: BackupResponseResultVo,
    @SerializedName(value = "result_message")
    var resultMessage: String

)
