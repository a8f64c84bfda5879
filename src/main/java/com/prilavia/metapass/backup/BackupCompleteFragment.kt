/*
 * Shows the final backup screen. Its layout binds to the shared activity-scoped BackupViewModel,
 * so whatever it displays or triggers comes from the binding, not from code here.
 */
package com.prilavia.metapass.backup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.prilavia.metapass.BaseFragment
import com.prilavia.metapass.databinding.FragmentBackupCompleteBinding

class BackupCompleteFragment : BaseFragment() {

    /**
     * activityViewModels() yields the instance owned by BackupActivity, which holds the step and
     * results from earlier screens.
     */
    private val backupViewModel: BackupViewModel by activityViewModels()
    private lateinit var viewBinding: FragmentBackupCompleteBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentBackupCompleteBinding.inflate(inflater, container, false)

        viewBinding.apply {
            viewModel = backupViewModel
            // The view's lifecycle is used, so binding observers stop when the view is destroyed
            // even if the fragment lives on.
            lifecycleOwner = viewLifecycleOwner
        }

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
