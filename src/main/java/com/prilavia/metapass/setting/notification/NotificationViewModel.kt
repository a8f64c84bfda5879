/*
 * Holds the notification list from UserRepository and the currently selected notification.
 * Selecting by object marks it read and publishes it, and selecting by seq looks the item up in
 * the list's latest loaded data.
 */
package com.prilavia.metapass.setting.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.prilavia.metapass.data.models.Notification
import com.prilavia.metapass.data.models.Resource
import com.prilavia.metapass.data.source.UserRepository
import javax.inject.Inject

class NotificationViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {
    /**
     * getNotifications is called once for each view model instance, so a re-created fragment
     * reuses the same LiveData.
     */
    val notifications: LiveData<Resource<List<Notification>>> = userRepository.getNotifications()

    private val _currentNotification = MutableLiveData<Notification?>()
    val currentNotification: LiveData<Notification?> = _currentNotification

    init {
        // An explicit null gives observers an initial "nothing selected" value instead of no
        // emission.
        _currentNotification.value = null
    }

    /**
     * A null item clears the selection without marking anything.
     */
    fun selectNotification(item: Notification?) {
        item?.read?.set(true)
        _currentNotification.value = item
    }

    /**
     * Does nothing if the list has not loaded or no item matches; with duplicate seqs, the first
     * match wins.
     */
    fun selectNotification(seq: Int) {
        notifications.value?.data?.forEach {
            if (it.seq == seq) {
                selectNotification(it)
                return
            }
        }
    }
}
