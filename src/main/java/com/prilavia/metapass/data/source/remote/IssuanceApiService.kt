/*
 * Declares v2 employee-badge issuance calls: requesting an email OTP, verifying it to issue, or
 * issuing from a presented credential. Each posts a JSON body and returns LiveData of ApiResponse,
 * so it needs a LiveData call adapter on the Retrofit instance.
 */
package com.prilavia.metapass.data.source.remote

import androidx.lifecycle.LiveData

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface IssuanceApiService {
    @Headers("Content-Type: application/json")
    @POST("api/v2/issuance/employee-badge/by-identity/email/request")
    fun requestEmailOtp(
        @Body body: ReqEmailOtpRequest,
    ): LiveData<ApiResponse<ResEmailOtpRequest>>

    @Headers("Content-Type: application/json")
    @POST("api/v2/issuance/employee-badge/by-identity/email/verify")
    fun verifyEmailOtpAndIssue(
        @Body body: ReqEmailOtpVerify,
    ): LiveData<ApiResponse<ResEmailOtpVerifyResult>>

    @Headers("Content-Type: application/json")
    @POST("api/v2/issuance/employee-badge/by-identity/credential")
    fun issueByPresentedCredential(
        @Body body: ReqCredentialSwitch,
    ): LiveData<ApiResponse<ResIssueOffer>>
}
