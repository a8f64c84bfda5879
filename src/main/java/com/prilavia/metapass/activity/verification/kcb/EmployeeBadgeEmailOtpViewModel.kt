/*
 * Forwards the two employee-badge email OTP calls to CertsRepository and returns the repository's
 * LiveData unchanged; the ViewModel keeps no state between them.
 */
package com.prilavia.metapass.activity.verification.kcb

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.prilavia.metapass.data.models.Resource
import com.prilavia.metapass.data.source.CertsRepository
import com.prilavia.metapass.data.source.remote.ResEmailOtpRequest
import com.prilavia.metapass.data.source.remote.ResEmailOtpVerifyResult
import javax.inject.Inject

class EmployeeBadgeEmailOtpViewModel @Inject constructor(
    private val certsRepository: CertsRepository
) : ViewModel() {

    fun requestOtp(name: String, phone: String): LiveData<Resource<ResEmailOtpRequest>> =
        certsRepository.requestEmployeeBadgeEmailOtp(name, phone)

    /**
     * All three arguments go to the repository untouched; nothing is validated here.
     */
    fun verifyOtp(verificationId: String, code: String, holderHint: String): LiveData<Resource<ResEmailOtpVerifyResult>> =
        certsRepository.verifyEmployeeBadgeEmailOtp(verificationId, code, holderHint)
}
