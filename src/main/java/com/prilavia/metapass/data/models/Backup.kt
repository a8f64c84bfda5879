package com.prilavia.metapass.data.models

import com.prilavia.metapass.util.DatetimeUtils
import com.google.gson.annotations.SerializedName

data class Backup(

        @SerializedName("email")
        val email: String,
        @SerializedName("device_model")
        val deviceModel: String,
        @SerializedName("created_at")
        val createdAt: Long
        ) {
        fun getTimeFormat(): String {
                // Scales createdAt by 1000 before formatting, so 1234 is passed on as the string
                // "1234000".
                return DatetimeUtils.timestampToDatetimeWithSecond((createdAt * 1000L).toString())
        }
        }
