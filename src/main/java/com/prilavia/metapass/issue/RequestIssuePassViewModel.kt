/*
 * Holds the issue form state and forwards each server step to CertsRepository. Department, manager
 * and purpose are public MutableLiveData, each paired with a read-only format-error flag and a
 * focus flag. Both the focus listener and requestIssue write the error flags. completeAuth flips
 * authenticated and loads name and phone, which the activity waits on before the form is used. The
 * other methods pass their arguments through and return the repository's LiveData as is.
 */
package com.prilavia.metapass.issue

import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.prilavia.metapass.R
import com.prilavia.metapass.data.models.DIDAuthRequest
import com.prilavia.metapass.data.models.Resource
import com.prilavia.metapass.data.source.CertsRepository
import com.prilavia.metapass.data.source.remote.AbsentLiveData

import javax.inject.Inject

class RequestIssuePassViewModel @Inject constructor(
    private val certsRepository: CertsRepository
) : ViewModel() {

    /**
     * Starts false so the activity's observer launches the credential check when it first observes
     * this value.
     */
    private val _authenticated = MutableLiveData(false)
    val authenticated: LiveData<Boolean> = _authenticated

    /**
     * name and phone stay empty until completeAuth fills them from the mobile claim.
     */
    private val _name = MutableLiveData<String>("")
    val name: LiveData<String> = _name

    private val _phone = MutableLiveData<String>("")
    val phone: LiveData<String> = _phone

    val department = MutableLiveData<String>("")
    private val _departmentFormatError = MutableLiveData<Boolean>(false)
    val departmentFormatError : LiveData<Boolean> = _departmentFormatError

    val manager = MutableLiveData<String>("")
    private val _managerFormatError = MutableLiveData<Boolean>(false)
    val managerFormatError : LiveData<Boolean> = _managerFormatError

    val purpose = MutableLiveData<String>("")
    private val _purposeFormatError = MutableLiveData<Boolean>(false)
    val purposeFormatError : LiveData<Boolean> = _purposeFormatError

    val departmentFocused = MutableLiveData<Boolean>(false)
    val managerFocused = MutableLiveData<Boolean>(false)
    val purposeFocused = MutableLiveData<Boolean>(false)

    // Shared by the department, manager and purpose inputs; a single-character value is flagged as a format error
    var onDepartmentFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        when(v.id) {
            // The error is recomputed on both focus gain and focus loss. The !! relies on the
            // value never being null, and all three fields start as empty strings.
            R.id.department -> {
                departmentFocused.value = hasFocus
                _departmentFormatError.value = department.value!!.length == 1
            }

            R.id.manager -> {
                managerFocused.value = hasFocus
                _managerFormatError.value = manager.value!!.length == 1
            }

            R.id.purpose -> {
                purposeFocused.value = hasFocus
                _purposeFormatError.value = purpose.value!!.length == 1
            }
        }
    }

    fun requestIssue() : LiveData<Resource<DIDAuthRequest>> {
        val toDepartment = department.value!!
        val toManager = manager.value!!
        val toPurpose = purpose.value!!

        // Checks run in order and stop at the first failure, so a later flag keeps its old value.
        // For example, department "A" with manager "B" sets only the department error. An empty
        // field has length 0 and passes.
        if (toDepartment.length == 1) {
            _departmentFormatError.value = true
            // No repository call is made when a field fails. The caller gets AbsentLiveData
            // instead.
            return AbsentLiveData.create()
        }
        else {
            _departmentFormatError.value = false
        }

        if (toManager.length == 1) {
            _managerFormatError.value = true
            return AbsentLiveData.create()
        }
        else {
            _managerFormatError.value = false
        }

        if (toPurpose.length == 1) {
            _purposeFormatError.value = true
            return AbsentLiveData.create()
        }
        else {
            _purposeFormatError.value = false
        }

        // Reached only when none of the three values is exactly one character, e.g. department "",
        // manager "AB", purpose "ABC".
        return certsRepository.registryPassCertInfo(toDepartment, toManager, toPurpose)
    }

    /**
     * The result pair holds the auth code first and the nonce second, which is the order the
     * activity destructures it in.
     */
    fun getAuthCode(serviceId: String, state: String, type: Int, dataHash: String): LiveData<Resource<Pair<String, String>>> {
        return certsRepository.getPassCertAuthCode(serviceId, state, type, dataHash)
    }

    fun requestPassCert(code: String, state: String) : LiveData<Resource<Boolean>> {
        return certsRepository.requestPassCert(code, state)
    }

    fun completeAuth() {
        _authenticated.value = true

        // The pair's first value is taken as the name and the second as the phone.
        val mobileClaim = certsRepository.getMobileClaim()
        _name.value = mobileClaim.first
        _phone.value = mobileClaim.second
    }
}
