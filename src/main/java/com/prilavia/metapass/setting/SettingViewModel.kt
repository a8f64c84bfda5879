/*
 * Holds the settings screen's state. Identity values are read once from the auth and certs
 * repositories when the ViewModel is built, and LiveData carries the biometric, push and app-lock
 * toggles. UI actions go through selectItem and copyDID, which post Event-wrapped values for the
 * screen to observe. Toggle state is either written to the repository and then mirrored into
 * LiveData, or read back from the repository by updateBioMetricState and syncPushEnabled. Push
 * topic subscription uses the repository's domain as the Firebase Cloud Messaging topic name.
 */
package com.prilavia.metapass.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.prilavia.metapass.Event
import com.prilavia.metapass.data.models.EmployeeID
import com.prilavia.metapass.data.models.Resource
import com.prilavia.metapass.data.source.AuthRepository
import com.prilavia.metapass.data.source.CertsRepository
import com.prilavia.metapass.data.source.SettingRepository
import com.prilavia.metapass.data.source.UserRepository
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import javax.inject.Inject
import timber.log.Timber

class SettingViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    certsRepository: CertsRepository,
    private val settingRepository: SettingRepository
) : ViewModel() {

    val version: String = "1.1.1-dev(20)"
    val employeeID: LiveData<EmployeeID?> = certsRepository.getEmployeeID()
    val nameCredential = authRepository.getNameCredential()

    /**
     * Read once at construction, so simplifiedDID and copyDID both work from this snapshot.
     */
    val did: String? = authRepository.getDID()

    // Shortens long DIDs to the first 15 and last 6 characters
    val simplifiedDID: String?
        get() {
            var simplified = did
            // For example, a 30-character DID becomes 15 characters, the ellipsis and 6
            // characters, 22 in all. A DID of 15 characters or fewer is returned unchanged, and
            // null stays null.
            if (did != null && did.length > 15) {
                simplified = StringBuilder().apply {
                    append(did.substring(0, 15))
                    append("…")
                    append(did.substring(did.length - 6))
                }.toString()
            }
            return simplified
        }

    private val _selectItemEvent = MutableLiveData<Event<SettingItem>>()
    val selectItemEvent: LiveData<Event<SettingItem>>
        get() = _selectItemEvent

    private val _copyDIDEvent = MutableLiveData<Event<String?>>()
    val copyDIDEvent: LiveData<Event<String?>>
        get() = _copyDIDEvent

    val hasBioMetric = settingRepository.hasBioMetric()

    /**
     * The repository's own MutableLiveData is used as the backing field, not a new one built here.
     */
    private val _bioMetricEnabled: MutableLiveData<Boolean> = settingRepository.bioMetricEnabled()
    val bioMetricEnabled: LiveData<Boolean> = _bioMetricEnabled

    private val _pushEnabled: MutableLiveData<Boolean> = settingRepository.isPushEnabled()
    val pushEnabled: LiveData<Boolean> = _pushEnabled

    private val _isAppLock: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = settingRepository.isAppLockStatus()
    }
    val isAppLock: LiveData<Boolean> = _isAppLock

    fun selectItem(item: SettingItem) {
        _selectItemEvent.value = Event(item)
    }

    fun copyDID() {
        _copyDIDEvent.value = Event(did)
    }

    fun updateBioMetricState() {
        Timber.e("toggleBioAuth isEnable: ${_bioMetricEnabled.value}")
        // Calls the repository again and copies its current value into the instance held since
        // construction.
        _bioMetricEnabled.value = settingRepository.bioMetricEnabled().value
    }

    fun togglePush(): LiveData<Resource<Boolean>> {
        // pushEnabled must already hold a value, or the !! throws. The result only reports the
        // token call; _pushEnabled changes only when syncPushEnabled runs.
        return if (pushEnabled.value!!) {
            userRepository.deleteToken()
        } else {
            userRepository.registerToken()
        }
    }

    /**
     * Persists the flag first, then mirrors it so observers see the same value the repository
     * stores.
     */
    fun setAppLock(lock: Boolean) {
        settingRepository.setAppLock(lock)
        _isAppLock.value = lock
    }

    fun syncPushEnabled() {
        _pushEnabled.value = settingRepository.syncPushEnabled()
    }

    private fun getDomain(): String? = settingRepository.getDomain()

    /**
     * Does nothing when the repository has no domain. The outcome is only logged, and no state
     * here changes.
     */
    fun subscribeTopic() {
        val domain = getDomain()
        if (domain != null) {
            Firebase.messaging.subscribeToTopic(domain)
                .addOnCompleteListener { task ->
                    val msg = if (task.isSuccessful) "Subscribed!" else "Subscribe failed"
                    Timber.e("Topic status...| $msg")
                }.addOnFailureListener {
                    it.printStackTrace()
                    Timber.e("Subscribe ERROR: ${it.message}")
                }
        }
    }

    /**
     * Same domain rule as subscribeTopic. Failures are reported only through the completion
     * message.
     */
    fun unsubscribeTopic() {
        val domain = getDomain()
        if (domain != null) {
            Firebase.messaging.unsubscribeFromTopic(domain)
                .addOnCompleteListener { task ->
                    val msg = if (task.isSuccessful) "Unsubscribed!" else "Unsubscribe failed"
                    Timber.e("Topic status...| $msg")
                }
        }
    }

    fun getCsEmail(): String = settingRepository.getCsEmail()
}
