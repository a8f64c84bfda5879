/*
 * Hosts the notice list and, stacked over it in the same container, a detail fragment for the
 * notice selected in NoticeViewModel. When a notice is selected, including one from a notice_id
 * extra on an action intent, the current-notice LiveData becomes non-null and the detail fragment
 * is added. Back clears the selection and removes that fragment. The header back button and system
 * back share this path, and default back handling runs only when nothing is selected.
 */
package com.prilavia.metapass.setting.notice

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import com.prilavia.metapass.R
import com.prilavia.metapass.data.models.Status
import com.prilavia.metapass.databinding.ActivityNoticeBinding
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class NoticeActivity : Hilt_NoticeActivity() {

    private lateinit var viewBinding: ActivityNoticeBinding
    private val viewModel: NoticeViewModel by viewModels()
    private lateinit var noticeListFragment: NoticeFragment
    private var detailFragment: NoticeDetailFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView<ActivityNoticeBinding>(this, R.layout.activity_notice).apply {
            lifecycleOwner = this@NoticeActivity
        }
        noticeListFragment = NoticeFragment()
        // The list fragment is added only on a fresh start. After recreation, the fragment manager
        // restores the one it already holds.
        if (savedInstanceState == null) {
            supportFragmentManager.commit(allowStateLoss = false) {
                add(R.id.container, noticeListFragment, "...")
            }
        }

        // Fires for every non-null selection, adding a new detail fragment unless one was restored;
        // the null set on dismissal is ignored.
        viewModel.getCurrentNotice().observe(this, Observer {
            it?.let {
                showDetailFragment()
            }
        })
        viewBinding.include8.backButton.setOnClickListener {
            back()
        }

        // Results of the detail fetch started below from the intent extra.
        viewModel.getNoticeDetail().observe(this, Observer { resource ->
            when (resource.status) {
                // Only the first entry of the result is shown, and an empty list selects nothing.
                Status.SUCCESS -> viewModel.selectNotice(resource.data?.firstOrNull())
                Status.ERROR -> {
                    Toast.makeText(
                        this,
                        resource.message ?: "알 수 없는 오류",
                        Toast.LENGTH_LONG
                    ).show()
                }
                else -> {
                    // do nothing
                }
            }
        })

        // The extra is read only when the intent carries an action. toInt throws if notice_id is
        // not numeric.
        intent.action?.let {
            Timber.e("action: $it")
            intent.extras?.getString("notice_id")?.let {
                viewModel.getNoticeDetail(it.toInt())
            }
        }
    }

    private fun showDetailFragment() {
        if (detailFragment == null) {
            // This field is null after recreation, so a restored detail fragment is looked up and
            // kept instead of adding a second one.
            detailFragment = supportFragmentManager.fragments.filterIsInstance<NoticeDetailFragment>().lastOrNull()
            if (detailFragment != null) return
        }
        val fragment = NoticeDetailFragment()
        supportFragmentManager.commit(allowStateLoss = false) {
            add(R.id.container, fragment, "...")
        }

        detailFragment = fragment
    }

    private fun dismissDetailFragment() {
        // The selection is cleared first; the observer ignores the resulting null, so no fragment
        // is re-added.
        viewModel.selectNotice(null)
        detailFragment?.let {
            supportFragmentManager.commit(allowStateLoss = false) {
                remove(it)
            }
        }
    }

    private fun back() {
        onBackPressed()
    }

    override fun onBackPressed() {
        // While a notice is selected, back closes the detail view instead of leaving the activity.
        viewModel.getCurrentNotice().value?.let {
            dismissDetailFragment()
        } ?: super.onBackPressed()
    }
}
