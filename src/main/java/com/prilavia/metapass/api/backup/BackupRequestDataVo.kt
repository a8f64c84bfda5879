/*
 * Models a backup request body whose properties Gson maps to snake_case JSON keys, with backupId
 * sent as backup_token and kept as the only nullable field.
 */
package com.prilavia.metapass.api.backup

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BackupRequestDataVo (
    //백업 할 데이터
    @SerializedName(value = "backup_token")
    var backupId: String?,
    @SerializedName(value = "keystore")
    var keystore: String,
    @SerializedName(value = "device_model")
    var deviceModel: String,
    @SerializedName(value = "did")
    var did: String
):Serializable
