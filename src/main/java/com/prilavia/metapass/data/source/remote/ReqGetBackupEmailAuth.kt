/*
 * Gson response envelope that maps the result_code key to resultCode and the result key to an
 * EmailAuthVO.
 */
package com.prilavia.metapass.data.source.remote

import com.google.gson.annotations.SerializedName

data class ReqGetBackupEmailAuth(
    @SerializedName("result_code")
    val resultCode: Int,
    @SerializedName("result")
    val result: EmailAuthVO
)
