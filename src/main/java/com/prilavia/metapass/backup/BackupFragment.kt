/*
 * Hosts a backup screen bound to the activity-scoped BackupViewModel and mirrors the loading state
 * of backupHistory. LOADING shows the loading indicator, and SUCCESS and ERROR both hide it.
 */
package com.prilavia.metapass.backup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.prilavia.metapass.data.models.Status
import com.prilavia.metapass.databinding.FragmentBackupBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BackupFragment : Hilt_BackupFragment() {
    private lateinit var viewBinding: FragmentBackupBinding
    private val backupViewModel: BackupViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentBackupBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = backupViewModel
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to the view lifecycle, so updates stop once the view is destroyed,
        // and a null value is ignored.
        backupViewModel.backupHistory.observe(viewLifecycleOwner) {
            it?.let { resource ->
                when(resource.status) {
                    Status.LOADING -> {
                        showLoading()
                    }

                    Status.SUCCESS -> {
                        dismissLoading()
                    }

                    // An error only hides the indicator, and this screen shows no message for it.
                    Status.ERROR -> {
                        dismissLoading()
                    }
                }
            }
        }
    }
}
