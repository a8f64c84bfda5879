/*
 * Shows the user's certifications as swipeable cards and routes the actions each card offers. The
 * view model's certifications LiveData drives the loading state and rebuilds the pager on every
 * successful load. Page swipes push the chosen certification back to the view model, and its
 * certButtonEvent either starts pass reissue or opens gate usage history. Reissue runs from a
 * confirmation dialog, to RequestIssuePassActivity for a result, to CompleteIssueActivity. Between
 * onStart and onStop, a local broadcast receiver reloads the list on revoke or reinstate messages.
 */
package com.prilavia.metapass.certification

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.prilavia.metapass.EventObserver
import com.prilavia.metapass.R
import com.prilavia.metapass.activity.did.DidDelegationListActivity
import com.prilavia.metapass.activity.did.UsageHistoryActivity
import com.prilavia.metapass.certification.history.GateUsageHistoryActivity
import com.prilavia.metapass.data.models.CertType
import com.prilavia.metapass.data.models.Status
import com.prilavia.metapass.databinding.FragmentCertificationBinding
import com.prilavia.metapass.issue.CompleteIssueActivity
import com.prilavia.metapass.issue.RequestIssuePassActivity
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class CertificationFragment : Hilt_CertificationFragment() {
    /**
     * Rebuilt on every SUCCESS emission with that emission's list, so it only ever reflects the
     * latest load.
     */
    private lateinit var cardPagerAdapter: CardPagerAdapter
    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: FragmentCertificationBinding

    private val viewModel by viewModels<CertificationViewModel>()

    companion object {
        // Matched in onActivityResult to recognise the RequestIssuePassActivity result.
        const val REQ_CODE_REQUEST_ISSUE_PASS = 2012
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses attachToRoot false because the fragment manager attaches the root itself. Using
        // viewLifecycleOwner stops data-bound LiveData updates once the view is destroyed, even
        // while the fragment lives on.
        viewBinding = FragmentCertificationBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@CertificationFragment.viewModel
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.delegationButton.setOnClickListener {
            val intent = Intent(requireContext(), DidDelegationListActivity::class.java)
            startActivity(intent)
        }
        viewBinding.usageHistoryButton.setOnClickListener {
            val intent = Intent(requireContext(), UsageHistoryActivity::class.java)
            startActivity(intent)
        }
        // LOADING shows the spinner and SUCCESS or ERROR hide it. Only SUCCESS with non-null data
        // touches the pager, so ERROR or null data leave the previous cards in place.
        viewModel.certifications.observe(viewLifecycleOwner) { res ->
            when (res.status) {
                Status.LOADING -> {
                    showLoading()
                }
                Status.SUCCESS -> {
                    dismissLoading()
                    res.data?.let { list ->
                        cardPagerAdapter = CardPagerAdapter(childFragmentManager, list)
                        viewBinding.viewPager.adapter = cardPagerAdapter
                        // Without this, each reload would stack another listener holding an older
                        // list, and a stale one could index past its own list's end.
                        viewBinding.viewPager.clearOnPageChangeListeners()
                        viewBinding.viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
                            override fun onPageScrolled(
                                position: Int,
                                positionOffset: Float,
                                positionOffsetPixels: Int
                            ) {

                            }

                            override fun onPageSelected(position: Int) {
                                Timber.e("position $position)")
                                // Indexes the list captured from this emission, which is the same
                                // list the adapter was built from, so positions line up.
                                viewModel.setCurrentCertification(list[position])
                            }

                            override fun onPageScrollStateChanged(state: Int) {

                            }

                        })
                        // The second argument is autoRefresh, which makes the tabs follow later
                        // adapter changes.
                        viewBinding.tabLayout.setupWithViewPager(viewBinding.viewPager, true)
                        // The listener only reports swipes, so the first card is pushed
                        // explicitly. An empty list leaves the view model's current certification
                        // unchanged.
                        if (list.isNotEmpty()) {
                            viewModel.setCurrentCertification(list[0])
                        }
                    }
                }
                Status.ERROR -> {
                    dismissLoading()
                }
            }
        }

        // Each emitted CertType picks the action for the card's button. For example, PASS opens
        // the reissue dialog, and any other type opens gate usage history.
        viewModel.certButtonEvent.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                // PASS reissues; the other cards' button is labelled usage history.
                CertType.PASS -> {
                    reissuePass()
                }
                else ->{
                    startActivity(Intent(requireContext(), GateUsageHistoryActivity::class.java))
                }
            }
        })

        viewBinding.emailContact.apply {
            // OR-ing keeps the existing paint flags and only adds the underline.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        viewBinding.emailContact.setOnClickListener {
            sendMail()
        }
    }

    private fun sendMail() {
        val email: String = viewModel.getCsEmail()

        // EXTRA_EMAIL expects a String array, even for a single recipient.
        val eachEmail = arrayOf(email)
        // ACTION_SENDTO with bare mailto: data limits the chooser to apps that handle mailto.
        val intent = Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, eachEmail)
            .putExtra(Intent.EXTRA_SUBJECT, "모바일사원증 이용시 문의사항")
            .putExtra(Intent.EXTRA_TEXT, getContactFrame(email))
        val chooser = Intent.createChooser(intent, "앱을 선택해주세요.")
        startActivity(chooser)
    }

    /**
     * Builds the prefilled body from a greeting line, the support address, a notice, then the app
     * version, device model and SDK level. It ends with a separator so the user writes below it.
     */
    private fun getContactFrame(email: String): String {
        var text = ""
        text += "모바일사원증 이용중 문의사항 또는 의견을 보내주세요.\n"
        text += "* E-mail: $email" + "\n"
        text += "\n\n"
        text += "(원활한 문의를 위해 아래 정보는 자동 입력되며, 수정 시 원하시는 문의 답변 도움이 어려울 수 있습니다.)\n"
        text += "- App Version : 1.1.1\n"
        text += "- DeviceName : ${android.os.Build.MODEL}\n"
        text += "- OS Version : ${android.os.Build.VERSION.SDK_INT}\n"
        text += "__________________________\n\n"
        return text
    }

    /**
     * Confirms before starting the request. The outcome arrives later in onActivityResult under
     * REQ_CODE_REQUEST_ISSUE_PASS.
     */
    private fun reissuePass() {
        AlertDialog.Builder(requireContext(), R.style.MyDialogTheme)
            .setMessage(R.string.certification_reissue_pass_message)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                val intent = Intent(requireContext(), RequestIssuePassActivity::class.java)
                startActivityForResult(intent, REQ_CODE_REQUEST_ISSUE_PASS)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and other request codes are ignored.
        if (requestCode == REQ_CODE_REQUEST_ISSUE_PASS && resultCode == Activity.RESULT_OK) {
            // Finishes the host activity before opening the completion screen.
            openCompleteIssue(CertType.PASS)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so broadcasts are only handled while the fragment
        // is started.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            broadcastReceiver,
            IntentFilter("com.prilavia.metapass.main.MainActivity.REVOKE_EMPLOYEE_ID")
        )
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadcastReceiver)
    }


    // Reloads the certifications when the employee ID is revoked or reinstated
    private val broadcastReceiver = object : BroadcastReceiver() {
        // A null intent is ignored. A reload happens only when the AA_ID extra equals
        // METAPASSEmployeePresentation and CLICK_ACTION is either the revoke or the reinstate
        // value. For example, REVOKE with any other AA_ID does nothing.
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                val clickAction =
                    intent.getStringExtra("com.prilavia.metapass.main.MainActivity.CLICK_ACTION")
                val aaId = intent.getStringExtra("com.prilavia.metapass.main.MainActivity.AA_ID")
                Timber.e("clickAction: $clickAction, aaId: $aaId")
                if (clickAction == "METAPASS_EMPLOYEE_REVOKE") {
                    if (aaId == "METAPASSEmployeePresentation") {
                        viewModel.loadCertifications()
                    }
                } else if (clickAction == "METAPASS_EMPLOYEE_REINST") {
                    if (aaId == "METAPASSEmployeePresentation") {
                        viewModel.loadCertifications()
                    }
                }
            }
        }
    }

    private fun openCompleteIssue(certType: CertType) {
        // Finishing first keeps back navigation from returning to the host activity. The
        // completion screen is then started with the given CertType.
        requireActivity().finish()
        val intent = CompleteIssueActivity.newIntent(requireContext(), certType)
        startActivity(intent)
    }
}
