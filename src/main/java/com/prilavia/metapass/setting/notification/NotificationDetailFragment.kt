/*
 * Inflates the detail layout and binds it to the NotificationViewModel of NotificationActivity,
 * which adds this fragment when a message is selected. There is no Hilt injection here;
 * activityViewModels still works because it uses the activity's store and its Hilt-wrapped default
 * factory.
 */
package com.prilavia.metapass.setting.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.prilavia.metapass.databinding.FragmentNotificationDetailBinding

/**
 * Shows the message selected in the activity's view model, above the list.
 */
class NotificationDetailFragment : Fragment() {

    private val notificationViewModel: NotificationViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentNotificationDetailBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = notificationViewModel
        }.root
    }
}
