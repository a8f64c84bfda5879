/*
 * Shows the NFC usage history list and reflects the loading state of the view model's nfcUsages.
 * The layout is bound to the view model with this activity as lifecycle owner. The list uses an
 * NFCUsageHistoryAdapter, and the observer on nfcUsages shows or dismisses a loading dialog and
 * shows a toast on error.
 */
package com.prilavia.metapass.certification.history

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.prilavia.metapass.LoadingDialogFragment
import com.prilavia.metapass.R
import com.prilavia.metapass.data.models.Status
import com.prilavia.metapass.databinding.ActivityGateUsageHistoryBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GateUsageHistoryActivity : Hilt_GateUsageHistoryActivity() {

    private lateinit var viewBinding: ActivityGateUsageHistoryBinding
    private val viewModel: GateUsageHistoryViewModel by viewModels()
    private lateinit var nfcUsageHistoryAdapter: NFCUsageHistoryAdapter
    private var loadingFragment: LoadingDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_gate_usage_history)
        // Without a lifecycle owner, LiveData used in layout expressions would not update the
        // views.
        viewBinding.lifecycleOwner = this
        viewBinding.viewModel = viewModel

        // The adapter has to be attached before items arrive, because setNFCItems casts
        // listView.adapter to NFCUsageHistoryAdapter.
        nfcUsageHistoryAdapter = NFCUsageHistoryAdapter(viewModel)
        viewBinding.listView.apply {
            adapter = nfcUsageHistoryAdapter
        }
        // Status only drives the dialog and the toast here; the rows themselves are not submitted
        // in this observer.
        viewModel.nfcUsages.observe(this) {
            when(it.status) {
                Status.LOADING -> showLoading()
                Status.SUCCESS -> dismissLoading()
                Status.ERROR -> {
                    dismissLoading()
                    Toast.makeText(this, R.string.error_connection_network, Toast.LENGTH_SHORT).show()
                }
            }
        }
        viewBinding.include9.backButton.setOnClickListener {
            onBackPressed()
        }
    }

    private fun showLoading() {
        // An existing dialog is reused unless it is detached, in which case a new one replaces it;
        // if none exists yet, one is created.
        loadingFragment?.let {
            if (it.isDetached) {
                loadingFragment = LoadingDialogFragment()
            }
        } ?: run {
            loadingFragment = LoadingDialogFragment()
        }

        // Called on every LOADING status, always under the tag "TAG".
        loadingFragment?.show(supportFragmentManager, "TAG")
    }

    private fun dismissLoading() {
        // Does nothing if the dialog was never created.
        loadingFragment?.dismiss()
    }
}
