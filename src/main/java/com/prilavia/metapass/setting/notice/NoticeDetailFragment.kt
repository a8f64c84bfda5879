/*
 * Inflates the detail layout and binds it to the NoticeViewModel scoped to the host activity, the
 * same instance the list's rows write the selection into. Binding to viewLifecycleOwner stops
 * LiveData updates once the view is destroyed.
 */
package com.prilavia.metapass.setting.notice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.prilavia.metapass.databinding.FragmentNoticeDetailBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows the notice selected in the shared view model, above the list.
 */
@AndroidEntryPoint
class NoticeDetailFragment : Hilt_NoticeDetailFragment() {

    /**
     * Shared with NoticeFragment through the activity's view model store.
     */
    private val noticeViewModel: NoticeViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentNoticeDetailBinding.inflate(inflater, container, false, DataBindingUtil.getDefaultComponent()).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = noticeViewModel
        }.root
    }
}
