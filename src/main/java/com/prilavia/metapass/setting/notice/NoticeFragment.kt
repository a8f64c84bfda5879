/*
 * Tracks the notice list's load status to show or hide loading and to toast errors. It also builds
 * the list view with a NoticeAdapter over the activity-scoped NoticeViewModel, which the detail
 * fragment shares.
 */
package com.prilavia.metapass.setting.notice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.prilavia.metapass.data.models.Status
import com.prilavia.metapass.databinding.FragmentNoticeBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The notice list of NoticeActivity; a tap selects the notice in the shared view model.
 */
@AndroidEntryPoint
class NoticeFragment : Hilt_NoticeFragment() {

    private lateinit var viewBinding: FragmentNoticeBinding
    private val noticeViewModel: NoticeViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed from onCreate with the fragment as owner, so the observer is registered once
        // and outlives view re-creation.
        noticeViewModel.getNotices().observe(this) { res ->
            when (res.status) {
                Status.LOADING -> showLoading()
                Status.SUCCESS -> dismissLoading()
                Status.ERROR -> {
                    dismissLoading()
                    // A null message falls back to a fixed unknown-error text.
                    Toast.makeText(requireContext(), res.message ?: "알 수 없는 오류", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Each new view gets a new binding and a new adapter; viewLifecycleOwner stops the
        // bindings when that view is destroyed.
        viewBinding = FragmentNoticeBinding.inflate(inflater, container, false, DataBindingUtil.getDefaultComponent()).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = noticeViewModel
            listView.adapter = NoticeAdapter(noticeViewModel)
        }
        return viewBinding.root
    }
}
