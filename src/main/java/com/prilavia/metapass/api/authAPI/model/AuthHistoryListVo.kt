/*
 * Gson-mapped response envelope that wraps a list of AuthHistoryVo entries with a numeric status
 * and code, a message and a developer message, all declared non-null.
 */
package com.prilavia.metapass.api.authAPI.model

import com.google.gson.annotations.SerializedName

data class AuthHistoryListVo (
    @SerializedName("data"              ) var data             : MutableList<AuthHistoryVo>,
    @SerializedName("status"            ) var status           : Int,
    @SerializedName("code"              ) var code             : Int,
    @SerializedName("message"           ) var message          : String,
    @SerializedName("developer_message" ) var developer_message: String
)
