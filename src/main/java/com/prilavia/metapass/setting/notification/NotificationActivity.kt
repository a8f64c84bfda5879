package com.prilavia.metapass.setting.notification

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import com.prilavia.metapass.R
import com.prilavia.metapass.databinding.ActivityNotificationBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The push message inbox. A forwarded push intent's common_seq (a String extra) opens that
 * message once the list has loaded.
 */
@AndroidEntryPoint
class NotificationActivity : Hilt_NotificationActivity() {

    private lateinit var viewBinding: ActivityNotificationBinding
    private val notificationViewModel: NotificationViewModel by viewModels()
    private var detailFragment: NotificationDetailFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView<ActivityNotificationBinding>(this, R.layout.activity_notification).apply {
            lifecycleOwner = this@NotificationActivity
            viewModel = notificationViewModel
        }
        val seq = intent.getStringExtra("common_seq")?.toIntOrNull() ?: -1
        // A re-created activity gets its fragments back from the fragment manager.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(R.id.container, NotificationFragment(seq))
        }
        detailFragment = supportFragmentManager.fragments.firstOrNull { it is NotificationDetailFragment } as NotificationDetailFragment?

        notificationViewModel.currentNotification.observe(this) {
            if (it != null && detailFragment == null) {
                detailFragment = NotificationDetailFragment().also { fragment ->
                    supportFragmentManager.commit { add(R.id.container, fragment) }
                }
            }
        }
        viewBinding.include3.backButton.setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        // While a message is open, back closes it and returns to the list.
        detailFragment?.let {
            notificationViewModel.selectNotification(null)
            supportFragmentManager.commit { remove(it) }
            detailFragment = null
        } ?: super.onBackPressed()
    }
}
