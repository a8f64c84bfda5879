/*
 * Declares usage endpoints; paths start with a slash, so Retrofit resolves them from the host
 * root, ignoring any base URL path.
 */
package com.prilavia.metapass.data.source.remote

import androidx.lifecycle.LiveData

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface EmployeeApiService {

    @POST("/api/v1/aa/usage")
    @Headers("Content-Type: application/json")
    fun postUsage(): Call<BaseResult>

    @Headers("Content-Type: application/json")
    @POST("/api/v1/aa/usage")
    fun testPostUsage(): LiveData<ApiResponse<BaseResult>>

    /**
     * Both getters hit the same history path but parse the JSON into different response types.
     */
    @GET("/api/v1/aa/usage/history")
    @Headers("Content-Type: application/json")
    fun getNFCUsages(): LiveData<ApiResponse<ResGetNFCUsageHistoryAPI>>

    @GET("/api/v1/aa/usage/history")
    @Headers("Content-Type: application/json")
    fun getGateUsages(): LiveData<ApiResponse<ResGetGateUsageHistoryAPI>>
}
