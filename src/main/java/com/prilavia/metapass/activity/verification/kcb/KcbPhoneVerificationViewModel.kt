/*
 * Forwards each phone-verification and badge-issuing step to CertsRepository and returns the
 * repository's LiveData unchanged. It keeps no state, so callers carry values such as txSeqNo from
 * one call to the next themselves.
 */
package com.prilavia.metapass.activity.verification.kcb

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.prilavia.metapass.data.models.Resource
import com.prilavia.metapass.data.source.CertsRepository
import com.prilavia.metapass.data.source.remote.ResEmailOtpRequest
import com.prilavia.metapass.data.source.remote.ResIssueOffer
import com.prilavia.metapass.data.source.remote.ResKcbStart
import com.prilavia.metapass.data.source.remote.ResOfferResult
import com.prilavia.metapass.data.source.remote.ResPhoneVerificationStatus
import javax.inject.Inject

class KcbPhoneVerificationViewModel @Inject constructor(
    private val certsRepository: CertsRepository
) : ViewModel() {

    fun start(): LiveData<Resource<ResKcbStart>> = certsRepository.startPhoneVerification()
    /**
     * checkResult and issue are both keyed by a txSeqNo string, which this class does not store.
     */
    fun checkResult(txSeqNo: String): LiveData<Resource<ResPhoneVerificationStatus>> = certsRepository.getPhoneVerificationResult(txSeqNo)
    fun issue(txSeqNo: String): LiveData<Resource<ResOfferResult>> = certsRepository.issuePhoneVerification(txSeqNo)
    /**
     * Same repository call as EmployeeBadgeEmailOtpViewModel.requestOtp.
     */
    fun requestEmployeeBadgeEmailOtp(name: String, phone: String): LiveData<Resource<ResEmailOtpRequest>> =
        certsRepository.requestEmployeeBadgeEmailOtp(name, phone)

    /**
     * vpToken and holderHint are passed to the repository as given.
     */
    fun issueBadgeByPresentedCredential(vpToken: String, holderHint: String): LiveData<Resource<ResIssueOffer>> =
        certsRepository.issueBadgeByPresentedCredential(vpToken, holderHint)
}
