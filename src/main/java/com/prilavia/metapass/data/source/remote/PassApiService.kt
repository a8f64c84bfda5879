/*
 * Declares Retrofit endpoints for pass certificates under /api/v1/sp. The cert path is fetched and
 * deleted by a requestId query, created by posting a code and state, and cert/info posts visit
 * details to get back a DIDAuthRequest. Because every path starts with a slash, Retrofit resolves
 * it against the base URL's host only.
 */
package com.prilavia.metapass.data.source.remote

import androidx.lifecycle.LiveData
import com.prilavia.metapass.data.models.DIDAuthRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface PassApiService {

    @Headers("Content-Type: application/json")
    @GET("/api/v1/sp/cert")
    fun getCert(
        @Query("requestId") requestId: String
    ): LiveData<ApiResponse<ResGetPassCardAPICert>>

    @Headers("Content-Type: application/json")
    @POST("/api/v1/sp/cert")
    fun postCert(
        @Body body : ReqPostPassCardAPICert
    ): LiveData<ApiResponse<ResPostPassCardAPICert>>

    /**
     * Unlike the other methods, this one returns a plain Call, so nothing is sent until the caller
     * executes or enqueues it.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/sp/usage")
    fun postUsage(
        @Body body : ReqPostPassUsageAPI
    ): Call<BaseResult>

    @Headers("Content-Type: application/json")
    @POST("/api/v1/sp/cert/info")
    fun postCertInfo(
        @Body body : ReqPostPassCardAPICertInfo
    ): LiveData<ApiResponse<DIDAuthRequest>>

    @Headers("Content-Type: application/json")
    @DELETE("/api/v1/sp/cert")
    fun deleteCert(
        @Query("requestId") requestId: String
    ): LiveData<ApiResponse<BaseResult>>
}
