/*
 * Declares the phone verification endpoints under /api/v2/phone-verification/kcb. start takes no
 * parameters, while issue and getResult both identify the transaction by a txSeqNo query value,
 * and each call is exposed as LiveData wrapping an ApiResponse.
 */
package com.prilavia.metapass.data.source.remote

import androidx.lifecycle.LiveData
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface PhoneVerificationApiService {

    @Headers("Content-Type: application/json")
    @POST("/api/v2/phone-verification/kcb/start")
    fun start(): LiveData<ApiResponse<ResKcbStart>>

    @Headers("Content-Type: application/json")
    @POST("/api/v2/phone-verification/kcb/issue")
    fun issue(@Query("txSeqNo") txSeqNo: String): LiveData<ApiResponse<ResOfferResult>>

    @Headers("Content-Type: application/json")
    @GET("/api/v2/phone-verification/kcb/result")
    fun getResult(@Query("txSeqNo") txSeqNo: String): LiveData<ApiResponse<ResPhoneVerificationStatus>>
}
