/*
 * Gson response envelope that maps result_code to resultCode and result to a BackupFileVO.
 */
package com.prilavia.metapass.data.source.remote

import com.google.gson.annotations.SerializedName

data class ReqGetBackupFile(
    @SerializedName("result_code")
    val resultCode: Int,
    @SerializedName("result")
    val result: BackupFileVO
)
