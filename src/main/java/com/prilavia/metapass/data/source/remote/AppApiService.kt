/*
 * Declares Retrofit endpoints for push tokens and messages, notices, employee data, company
 * images, usage history and two-factor verification. Paths without a leading slash resolve against
 * the base URL. Token methods return Call, which the caller must enqueue or execute; the rest
 * return LiveData of ApiResponse, which needs a LiveData call adapter registered on the Retrofit
 * instance.
 */
package com.prilavia.metapass.data.source.remote

import androidx.lifecycle.LiveData

import com.prilavia.metapass.api.pushAPI.PushAPILastMessage
import com.prilavia.metapass.api.pushAPI.PushAPIResponseVo
import com.prilavia.metapass.data.models.CompanyImage
import com.prilavia.metapass.data.models.EmployeeInfo
import com.prilavia.metapass.data.models.Notification
import com.prilavia.metapass.data.models.RequestAuthSignModel
import com.prilavia.metapass.data.models.RequestAuthSignResponse
import com.prilavia.metapass.data.models.UsageHistory

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface AppApiService {
    @Headers("Content-Type: application/json")
    @PUT("api/v1/token")
    fun requestRegisterToken(@Body tokenData :String): Call<PushAPIResponseVo>

    @DELETE("api/v1/token")
    @Headers("Content-Type: application/json")
    fun deleteToken(): Call<PushAPIResponseVo>

    @GET("api/v1/message/last")
    @Headers("Content-Type: application/json")
    fun getLastMessage(
    ): LiveData<ApiResponse<PushAPILastMessage>>

    /**
     * did is marked encoded, so Retrofit inserts it as given; callers must percent-encode it
     * themselves where needed.
     */
    @GET("api/v1/message")
    @Headers("Content-Type: application/json")
    fun getPushHistory(
        @Query(value = "did", encoded = true) did: String,
        @Query("max") max: Int
    ): LiveData<ApiResponse<PushApiResReq<List<Notification>>>>

    @GET("api/v1/employee")
    @Headers("Content-Type: application/json")
    fun getEmployeeInfo(
    ): LiveData<ApiResponse<EmployeeInfo>>

    @GET("api/v1/image")
    @Headers("Content-Type: application/json")
    fun getImage(
        @Query(value = "type") imageType: String
    ): LiveData<ApiResponse<CompanyImage>>

    /**
     * size and page default to 20 and 1; a null id drops that query parameter from the URL.
     */
    @GET("api/v1/notice")
    @Headers("Content-Type: application/json")
    fun getNotices(
        @Query("size") size: Int = 20,
        @Query("page") page: Int = 1,
        @Query("id") id: Int?
    ): LiveData<ApiResponse<PushApiResReq<ResGetNotices>>>

    /**
     * Only call here without a Content-Type header; a GET carries no body.
     */
    @GET("api/v1/aa/usage/history")
    fun getUsageHistory(
    ): LiveData<ApiResponse<UsageHistory>>

    @Headers("Content-Type: application/json")
    @POST("api/v1/message/verify")
    fun request2Fa(
        @Body body: RequestAuthSignModel
    ): LiveData<ApiResponse<RequestAuthSignResponse>>
}
