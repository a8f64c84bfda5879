package com.prilavia.metapass.data.source

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prilavia.metapass.activity.verification.AuthMobileActivity
import com.prilavia.metapass.activity.verification.StoreVcData
import com.prilavia.metapass.api.authAPI.AuthAPI
import com.prilavia.metapass.api.authAPI.model.AddSigResponseVo
import com.prilavia.metapass.api.authAPI.model.AttestationVo
import com.prilavia.metapass.data.models.Certification
import com.prilavia.metapass.data.models.DIDAuthRequest
import com.prilavia.metapass.data.models.EmailCert
import com.prilavia.metapass.data.models.EmployeeID
import com.prilavia.metapass.data.models.MobileCert
import com.prilavia.metapass.data.models.NFCUsage
import com.prilavia.metapass.data.models.PassCert
import com.prilavia.metapass.data.models.PassCertStatus
import com.prilavia.metapass.data.models.Resource
import com.prilavia.metapass.data.service.ServiceDataSet
import com.prilavia.metapass.data.source.local.prefs.AppPreferences
import com.prilavia.metapass.data.source.remote.ApiResponse
import com.prilavia.metapass.data.source.remote.ApiSuccessResponse
import com.prilavia.metapass.data.source.remote.AppApiService
import com.prilavia.metapass.data.source.remote.BackupApiService
import com.prilavia.metapass.data.source.remote.EmployeeApiService
import com.prilavia.metapass.data.source.remote.IssuanceApiService
import com.prilavia.metapass.data.source.remote.PassApiService
import com.prilavia.metapass.data.source.remote.PhoneVerificationApiService
import com.prilavia.metapass.data.source.remote.ReqCredentialSwitch
import com.prilavia.metapass.data.source.remote.ReqEmailOtpRequest
import com.prilavia.metapass.data.source.remote.ReqEmailOtpVerify
import com.prilavia.metapass.data.source.remote.ReqPostPassCardAPICert
import com.prilavia.metapass.data.source.remote.ReqPostPassCardAPICertInfo
import com.prilavia.metapass.did.DidWalletService
import com.prilavia.metapass.did.EmailCertCredential
import com.prilavia.metapass.did.MobileCertCredential
import com.prilavia.metapass.util.KeepinPreference
import com.prilavia.qualator.core.crypto.KeyManager
import com.qualator.platform.clients.HttpStatusListClient
import com.qualator.platform.core.model.Credential
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The user's certificates: the employee badge and the phone and e-mail certificates held in the
 * wallet (or, for the phone, the legacy VC), the visitor pass of the pass API, the NFC usage and
 * the CSN the card emulation answers with, and the KCB phone verification and badge issuance
 * calls of the issuance API.
 */
class CertsRepository @Inject constructor(
    private val serviceDataSet: ServiceDataSet,
    private val appPreferences: AppPreferences,
    private val employeeApiService: EmployeeApiService,
    private val passApiService: PassApiService,
    private val keyManager: KeyManager,
    private val authAPI: AuthAPI,
    private val appApiService: AppApiService,
    private val backupApiService: BackupApiService,
    private val phoneVerificationApiService: PhoneVerificationApiService,
    private val issuanceApiService: IssuanceApiService,
    @ApplicationContext private val context: Context
) {

    private val passRequestId = MutableLiveData<String?>()

    private fun <T, R> fetch(call: () -> LiveData<ApiResponse<T>>, process: (T) -> R): LiveData<Resource<R>> =
        object : BaseNetworkBoundResource<R, T>() {
            override fun createCall() = call()
            override fun processResponse(response: ApiSuccessResponse<T>) = process(response.body)
        }.asLiveData()

    private fun <T> fetch(call: () -> LiveData<ApiResponse<T>>): LiveData<Resource<T>> = fetch(call) { it }

    /**
     * Runs the job on the IO dispatcher and posts its result; LOADING until then.
     */
    private fun <T> background(job: () -> T): LiveData<Resource<T>> =
        MutableLiveData<Resource<T>>(Resource.loading(null)).also { ret ->
            CoroutineScope(Dispatchers.IO).launch {
                ret.postValue(try { Resource.success(job()) } catch (e: Exception) { Resource.error(e.message ?: "", null) })
            }
        }

    private fun Credential.millis(expiry: Boolean) = (if (expiry) expiresAt else issuedAt)?.toEpochMilli()?.toString()

    private fun Credential.text(name: String) = claim(name) as? String

    // region employee badge
    private fun badgeCredential(): Credential? {
        val wallet = DidWalletService.getInstance(context)
        if (!wallet.hasIdentity()) return null
        val sdk = wallet.wallet()
        return sdk.credentials()
            .filter { it.vct?.contains("employee-badge") == true && sdk.isPresentable(it) }
            .maxByOrNull { it.issuedAt }
    }

    /**
     * The newest employee badge in the wallet; revoked when its status list entry is set (an
     * unreachable list counts as not revoked). Makes a network call: IO dispatcher only.
     */
    private fun employeeBadge(): EmployeeID? = badgeCredential()?.let { badge ->
        EmployeeID(
            name = badge.text("name") ?: "",
            englishName = badge.text("englishName") ?: "",
            number = badge.text("employeeNumber") ?: "",
            profileImage = badge.text("profileImage") ?: "",
            email = badge.text("email") ?: "",
            revoked = badge.status?.let { runCatching { HttpStatusListClient().isRevoked(it) }.getOrDefault(false) } ?: false,
            createdAt = badge.millis(false),
            expiredAt = badge.millis(true)
        )
    }

    /**
     * Null when the wallet holds no badge.
     */
    fun getEmployeeBadge(): LiveData<EmployeeID?> = MutableLiveData<EmployeeID?>().also { ret ->
        CoroutineScope(Dispatchers.IO).launch { ret.postValue(employeeBadge()) }
    }

    /**
     * The badge last saved by the home screen.
     */
    fun getEmployeeID(): LiveData<EmployeeID?> = MutableLiveData(appPreferences.getEmployeeID())

    fun testRecordEmployeeIDUsage(): LiveData<Resource<Boolean>> = fetch({ employeeApiService.testPostUsage() }) { it.getResultValue() }

    /**
     * Marks the first entry of each day as header and the last as tail.
     */
    fun getNFCUsages(): LiveData<Resource<List<NFCUsage>>> = fetch({ employeeApiService.getNFCUsages() }) { res ->
        res.list.onEachIndexed { i, usage ->
            usage.isHeader = i == 0 || res.list[i - 1].date != usage.date
            usage.isTail = i == res.list.lastIndex || res.list[i + 1].date != usage.date
        }
    }

    /**
     * The CSN the NFC card emulation answers with: the pass's secret key, or for [badge] (the
     * newest badge as getEmployeeBadge found it) its "csn" claim, none while it is revoked.
     */
    fun activateCSN(secretKey: String?) = appPreferences.saveCSN(secretKey)

    fun activateCSN(badge: EmployeeID) = appPreferences.saveCSN(if (badge.revoked) null else badgeCredential()?.text("csn"))

    fun deactivateCSN() = appPreferences.saveCSN(null)
    // endregion

    // region phone and e-mail certificates
    private fun vcClaim(type: String) = (serviceDataSet.getClaimOfVc(AuthMobileActivity.MOBILE, type) as? String)?.takeIf { it.isNotEmpty() }

    /**
     * (name, phone) of the legacy phone VC, else of the phone certificate in the wallet.
     */
    fun getMobileClaim(): Pair<String?, String?> {
        val name = vcClaim("NameCredential") ?: return MobileCertCredential.find(context).let { Pair(it?.text("name"), it?.text("phone")) }
        return Pair(name, vcClaim("MobileNumberCredential"))
    }

    private fun mobileCert(): MobileCert? {
        val (name, phone) = getMobileClaim()
        if (name == null || phone == null) return null
        val cred = MobileCertCredential.find(context)
        return MobileCert(name, phone, cred?.millis(false), cred?.millis(true))
    }

    fun getMobileCert(): LiveData<MobileCert?> = MutableLiveData(mobileCert())

    private fun emailCert(): EmailCert? = EmailCertCredential.find(context)?.let {
        EmailCert(it.text("name") ?: "", it.text("email") ?: "", it.millis(false), it.millis(true))
    }

    /**
     * Badge, active pass, phone and e-mail certificates, those present, in that order.
     */
    fun getIssuedCertifications(): LiveData<Resource<List<Certification>>> = background {
        listOfNotNull(employeeBadge(), getPassCertification()?.takeIf { it.status == PassCertStatus.ACTIVE }, mobileCert(), emailCert())
    }

    /**
     * The AAs whose credentials are held: the legacy ones as stored, and the phone and employee AAs for the wallet's
     * phone certificate and badge.
     */
    fun getIssuedAAs(): LiveData<List<AttestationVo>> = MutableLiveData(
        (serviceDataSet.getAllIssuedAA() + listOfNotNull(AuthMobileActivity.MOBILE.takeIf { mobileCert() != null },
            ServiceDataSet.AA_META.takeIf { badgeCredential() != null })).mapNotNull { serviceDataSet.getAa(it) })
    // endregion

    // region visitor pass
    fun getPassRequestId(): LiveData<String?> = passRequestId.apply { value = appPreferences.getPassRequestId() }

    fun removePassRequestId() {
        appPreferences.savePassRequestId(null)
        appPreferences.savePass(null)
        passRequestId.value = null
    }

    /**
     * The pass of the request, also saved for getPassCertification.
     */
    fun getPassCert(requestId: String): LiveData<Resource<PassCert>> = fetch({ passApiService.getCert(requestId) }) {
        PassCert(
            requestId, PassCertStatus.stringOf(it.status), it.name, it.mobileNumber, it.passNumber, it.secretKey,
            it.visitDept, it.visitName, it.createdAtMilli, it.expiredAtMilli
        ).also { pass -> appPreferences.savePass(pass) }
    }

    fun getPassCertification(): PassCert? = appPreferences.getPass()

    /**
     * Registers the visit; the reply is the DID auth request to sign.
     */
    fun registryPassCertInfo(department: String, manager: String, purpose: String): LiveData<Resource<DIDAuthRequest>> =
        fetch { passApiService.postCertInfo(ReqPostPassCardAPICertInfo(department, manager, purpose)) }

    /**
     * (code, nonce) of the auth server's code for the signed request.
     */
    fun getPassCertAuthCode(serviceId: String, state: String, type: Int, dataHash: String): LiveData<Resource<Pair<String, String>>> =
        MutableLiveData<Resource<Pair<String, String>>>(Resource.loading(null)).also { ret ->
            authAPI.authAPIInfo.requestCodeState(authAPI.headers, serviceId, state, type, dataHash).enqueue(object : Callback<AddSigResponseVo> {
                override fun onResponse(call: Call<AddSigResponseVo>, response: Response<AddSigResponseVo>) {
                    val data = response.body()?.data
                    ret.postValue(
                        if (response.isSuccessful && data != null) Resource.success(Pair(data.code, data.nonce))
                        else Resource.error(response.body()?.message ?: response.message(), null, response.code())
                    )
                }

                override fun onFailure(call: Call<AddSigResponseVo>, t: Throwable) {
                    ret.postValue(Resource.error(t.message ?: "", null))
                }
            })
        }

    /**
     * Requests the pass with the signed code; true, and the request id kept, when the server
     * gives a request id.
     */
    fun requestPassCert(code: String, state: String): LiveData<Resource<Boolean>> =
        fetch({ passApiService.postCert(ReqPostPassCardAPICert(code, state)) }) { res ->
            res.requestId?.let {
                appPreferences.savePassRequestId(it)
                passRequestId.value = it
            }
            res.requestId != null
        }

    fun cancelIssuePass(requestId: String): LiveData<Resource<Boolean>> = fetch({ passApiService.deleteCert(requestId) }) { it.getResultValue() }
    // endregion

    // region phone verification and badge issuance
    fun startPhoneVerification() = fetch { phoneVerificationApiService.start() }

    fun getPhoneVerificationResult(txSeqNo: String) = fetch { phoneVerificationApiService.getResult(txSeqNo) }

    fun issuePhoneVerification(txSeqNo: String) = fetch { phoneVerificationApiService.issue(txSeqNo) }

    fun requestEmployeeBadgeEmailOtp(name: String, phone: String) = fetch { issuanceApiService.requestEmailOtp(ReqEmailOtpRequest(name, phone)) }

    fun verifyEmployeeBadgeEmailOtp(verificationId: String, code: String, holderHint: String) =
        fetch { issuanceApiService.verifyEmailOtpAndIssue(ReqEmailOtpVerify(verificationId, code, holderHint)) }

    fun issueBadgeByPresentedCredential(vpToken: String, holderHint: String) =
        fetch { issuanceApiService.issueByPresentedCredential(ReqCredentialSwitch(vpToken, holderHint)) }
    // endregion

    /**
     * Deletes the push token registered on the server, the legacy VCs and key and every credential in the wallet.
     */
    fun deleteAllForWithdraw(): LiveData<Resource<Boolean>> = background {
        // The push token goes first, while the DID can still sign the request.
        if (KeepinPreference.getInstance(context).getStringValue(KeepinPreference.TOKEN_SET, null) != null) runCatching { appApiService.deleteToken().execute() }
        StoreVcData.getInstance().clear(context)
        keyManager.clear(context)
        DidWalletService.getInstance(context).clear()
        true
    }
}
