/*
 * Shows the notification list from a view model shared with the host activity, and opens the
 * notification whose seq was passed in once the list first loads successfully. The list observer
 * is registered in onCreate with the fragment as owner, so it keeps running while the view is torn
 * down and rebuilt. The binding and the adapter both receive the same view model instance. LOADING
 * shows BaseFragment's loading indicator, and SUCCESS or ERROR dismisses it.
 */
package com.prilavia.metapass.setting.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import com.prilavia.metapass.BaseFragment
import com.prilavia.metapass.data.models.Status
import com.prilavia.metapass.databinding.FragmentNotificationBinding

/**
 * seq is the notification to open once the list loads; -1 opens none. It is kept in the arguments,
 * so the fragment manager can re-create the fragment.
 */
class NotificationFragment() : BaseFragment() {
    constructor(seq: Int) : this() { arguments = Bundle().apply { putInt("seq", seq) } }
    /**
     * Falls back to -1 when there are no arguments or no key, which is the case with the
     * no-argument constructor.
     */
    val seq: Int get() = arguments?.getInt("seq", -1) ?: -1

    private lateinit var viewBinding: FragmentNotificationBinding
    private lateinit var adapter: NotificationAdapter
    /**
     * Scoped to the activity, so the selected notification outlives this fragment and is shared
     * with anything else in that activity using the same view model.
     */
    private val notificationViewModel: NotificationViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        notificationViewModel.notifications.observe(this) { res ->
            when (res.status) {
                Status.LOADING -> {
                    showLoading()
                }
                Status.SUCCESS -> {
                    // A seq of 0 also counts, since only -1 means none.
                    if (seq > -1) {
                        notificationViewModel.selectNotification(seq)
                        // Clearing the argument makes the selection happen once; otherwise every
                        // later SUCCESS emission, or a re-created fragment reading the saved
                        // arguments, would select it again.
                        arguments?.putInt("seq", -1)
                    }
                    dismissLoading()
                }
                Status.ERROR -> {
                    dismissLoading()

                    // A 404 is handled quietly; any other code, or no code at all, shows the
                    // server message or a fixed fallback text.
                    if (res.code == null || res.code != 404) {
                        Toast.makeText(requireContext(), res.message ?: "알 수 없는 오류", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = FragmentNotificationBinding.inflate(inflater, container, false).apply {
            // Uses the view's lifecycle, so binding updates stop when the view is destroyed even
            // though the fragment may live on.
            lifecycleOwner = viewLifecycleOwner
            viewModel = notificationViewModel
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built here rather than in onCreate because viewBinding is lateinit and only exists after
        // onCreateView.
        adapter = NotificationAdapter(notificationViewModel)
        viewBinding.listView.adapter = adapter
    }
}
