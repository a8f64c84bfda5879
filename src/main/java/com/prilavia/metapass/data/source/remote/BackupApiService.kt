/*
 * Declares Retrofit calls for backup: upload with a did-signature header, email auth code request,
 * fetching a backup file by token and code, search by email and did, and delete by token. Each
 * returns Call, so callers run it themselves.
 */
package com.prilavia.metapass.data.source.remote

import com.prilavia.metapass.api.backup.BackupRequestDataVo
import com.prilavia.metapass.api.backup.BackupResponseVo

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface BackupApiService {
    @Headers("Content-Type: application/json")
    @POST("api/v1/backup/vc")
    fun sendBackupFile(@Header("did-signature") signature: String, @Body backupData: BackupRequestDataVo): Call<BackupResponseVo>

    /**
     * Every query value in this interface is marked encoded; Retrofit does not percent-encode it,
     * so callers must pass already encoded text.
     */
    @GET("api/v1/auth/restore")
    fun requestEmailAuthCode(@Query(value = "email", encoded = true) email: String): Call<ReqGetBackupEmailAuth>

    @GET("api/v1/verify")
    fun requestBackupFile(
            @Query(value = "auth_token", encoded = true) authToken: String,
            @Query(value = "auth_code", encoded = true) authCode: String): Call<ReqGetBackupFile>

    @GET("api/v1/search")
    fun requestBackupSearch(
            @Query(value = "email", encoded = true) email: String,
            @Query(value = "did", encoded = true) did: String) : Call<ReqGetBackupHistory>

    @DELETE("api/v1/backup")
    fun deleteBackup(@Query(value = "token", encoded = true) token: String): Call<BackupResponseVo>
}
