/*
 * Backs the withdrawal screen. It exposes the issued attestations and two flags derived from their
 * names, plus an agreement toggle that gates the withdraw action. Withdrawal and token deletion
 * are passed straight to the repositories. deleteData wipes both preference stores.
 */
package com.prilavia.metapass.setting.withdrawal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.prilavia.metapass.Event
import com.prilavia.metapass.api.authAPI.model.AttestationVo
import com.prilavia.metapass.data.models.PassCert
import com.prilavia.metapass.data.models.Resource
import com.prilavia.metapass.data.source.CertsRepository
import com.prilavia.metapass.data.source.UserRepository
import com.prilavia.metapass.data.source.local.prefs.AppPreferences
import com.prilavia.metapass.util.KeepinPreference
import kotlin.Unit
import javax.inject.Inject

class WithdrawViewModel @Inject constructor(
    private val certsRepository: CertsRepository,
    private val userRepository: UserRepository,
    private val appPreferences: AppPreferences,
    private val keepinPreference: KeepinPreference
) : ViewModel() {

    val issuedAAs: LiveData<List<AttestationVo>> = certsRepository.getIssuedAAs()
    /**
     * Reads the pass certification once, at construction, and wraps it, so this value never
     * changes afterwards.
     */
    val issuedPass: LiveData<PassCert> = MutableLiveData(certsRepository.getPassCertification())

    /**
     * Gives true as soon as any attestation's name equals "mobile". A null list or no match gives
     * false.
     */
    val hasMobileCert: LiveData<Boolean> = Transformations.switchMap(issuedAAs) {
        issuedAAs.value?.forEach { aa ->
            if (aa.name.equals("mobile")) {
                return@switchMap MutableLiveData(true)
            }
        }
        MutableLiveData(false)
    }

    /**
     * The same scan as hasMobileCert, matching the name "METAPASSEmployeePresentation".
     */
    val hasEmployeeId: LiveData<Boolean> = Transformations.switchMap(issuedAAs) {
        issuedAAs.value?.forEach { aa ->
            if (aa.name.equals("METAPASSEmployeePresentation")) {
                return@switchMap MutableLiveData(true)
            }
        }
        MutableLiveData(false)
    }

    /**
     * Starts false, so withdrawal stays blocked until agree() is called.
     */
    val agreeChecked = MutableLiveData<Boolean>().apply { value = false }
    fun agree() {
        // Flips the flag on each call (false to true, true to false). A null value stays null.
        agreeChecked.value = agreeChecked.value?.not()
    }

    private val _completeWithdrawEvent = MutableLiveData<Event<Unit>>()
    val completeWithdrawEvent: LiveData<Event<Unit>> = _completeWithdrawEvent

    /**
     * Returns the repository's LiveData unchanged; the activity observes it for LOADING, SUCCESS
     * and ERROR.
     */
    fun withdraw() = certsRepository.deleteAllForWithdraw()

    fun deleteToken(): LiveData<Resource<Boolean>> = userRepository.deleteToken()

    /**
     * Called only after a successful withdrawal, to clear both local preference stores.
     */
    fun deleteData() {
        appPreferences.removeAllData()
        keepinPreference.clear()
    }
}
