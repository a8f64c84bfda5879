/*
 * Backs the main screen by exposing the employee info and new-message flags from the user
 * repository as LiveData, tracking the selected navigation tab, and storing the domain, company
 * name and support email in settings. It also turns push on or off. Topic subscription reads the
 * saved domain, so saveDomain must run before subscribeTopic or unSubscribeTopic.
 */
package com.prilavia.metapass.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.prilavia.metapass.data.models.EmployeeInfo
import com.prilavia.metapass.data.models.Resource
import com.prilavia.metapass.data.source.SettingRepository
import com.prilavia.metapass.data.source.UserRepository
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging

import javax.inject.Inject

import timber.log.Timber

class MainViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val settingRepository: SettingRepository,
) :
    ViewModel() {

    /**
     * This is fetched once, when the view model is built, and shared by all observers.
     * hasNewMessage instead asks the repository again on each call.
     */
    val employeeInfo: LiveData<Resource<EmployeeInfo>> = userRepository.getEmployeeInfo()

    /**
     * Starts on HOME, so observers get a tab before setTab is ever called.
     */
    private val _currentTab = MutableLiveData<NavTabItem>().apply {
        value = NavTabItem.HOME
    }
    val currentTab: LiveData<NavTabItem> = _currentTab

    fun setTab(tab: NavTabItem) {
        // Equal values are skipped, so observers are not notified again when the current tab is
        // chosen a second time.
        if (tab != _currentTab.value) {
            _currentTab.value = tab
        }
    }

    fun hasNewMessage(): LiveData<Resource<Boolean>> {
        return userRepository.hasNewMessage()
    }

    fun saveDomain(domain: String) {
        settingRepository.setDomain(domain)
    }

    private fun getDomain(): String? {
        return settingRepository.getDomain()
    }

    fun setCompanyName(name: String) {
        settingRepository.setCompanyName(name)
    }

    fun subscribeTopic() {
        val domain = getDomain()
        // With no saved domain, nothing is subscribed and nothing is logged.
        domain?.let {
            Firebase.messaging.subscribeToTopic(domain)
                .addOnCompleteListener { task ->
                    var msg = "Subscribed!"
                    // The outcome is only logged, and callers get no result back.
                    if (!task.isSuccessful) {
                        msg = "Subscribe failed"
                    }
                    Timber.e("Topic status...| $msg")
                }.addOnFailureListener { error ->
                    Timber.e("Subscribe ERROR: ${error.message}")
                }
        }
    }

    fun unSubscribeTopic() {
        val domain = getDomain()
        domain?.let {
            Firebase.messaging.unsubscribeFromTopic(domain)
                .addOnCompleteListener { task ->
                    var msg = "Unsubscribed!"
                    if (!task.isSuccessful) {
                        msg = "Unsubscribe failed"
                    }
                    Timber.e("Topic status...| $msg")
                }.addOnFailureListener { error ->
                    Timber.e("Unsubscribe ERROR: ${error.message}")
                }
        }
    }

    fun disablePushToken() {
        userRepository.deleteToken()
    }

    fun setCsEmail(email: String) {
        settingRepository.setCsEmail(email)
    }

    fun enablePush(): LiveData<Resource<Boolean>> {
        return userRepository.registerToken()
    }
}
