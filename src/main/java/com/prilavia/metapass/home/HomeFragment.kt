/*
 * Shows the home screen and drives the mobile access-card flow through HomeViewModel. The issue
 * button leads through credential authentication to uidRequest, then requestCardList and
 * issueCard. Success of issueCard calls cardValidationCheck again, so the cardValidCheck observer
 * either deletes card data for reissue or starts the card service. Other observers react to the
 * pass certificate status, the employee ID and the logo and photo loads. Local broadcasts,
 * received only between onStart and onStop, refresh the employee or record NFC usage, and onStop
 * deactivates the CSN each time the fragment stops.
 */
package com.prilavia.metapass.home

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.prilavia.metapass.EventObserver
import com.prilavia.metapass.R
import com.prilavia.metapass.activity.authVerify.RequestCredentialAuthActivity
import com.prilavia.metapass.data.models.CardValidCheckStatus
import com.prilavia.metapass.data.models.CertType
import com.prilavia.metapass.data.models.PassCertStatus
import com.prilavia.metapass.data.models.RequestUidStatus
import com.prilavia.metapass.data.models.Status
import com.prilavia.metapass.databinding.FragmentHomeBinding
import com.prilavia.metapass.home.groupware.AuthenticateGroupwareActivity
import com.prilavia.metapass.issue.CompleteIssueActivity
import com.prilavia.metapass.issue.RequestIssuePassActivity
import dagger.hilt.android.AndroidEntryPoint
import kr.co.quavilor.mcardsdk.serverapi.data.CardInfo
import kr.co.quavilor.mcardsdk.serverapi.data.card_valid_check.CardValidCheckInfo
import kr.co.quavilor.mcardsdk.service.CreateCardServiceIntent
import timber.log.Timber

@AndroidEntryPoint
class HomeFragment: Hilt_HomeFragment() {

    /**
     * Assigned again by every onCreateView, so it must not be touched before the view exists.
     */
    private lateinit var viewBinding: FragmentHomeBinding
    private val homeViewModel: HomeViewModel by viewModels()
    /**
     * Stays null when the device has no NFC hardware; startCardService does nothing in that case.
     */
    private var nfcAdapter: NfcAdapter? = null

    /**
     * Registered only between onStart and onStop, for the REVOKE_EMPLOYEE_ID action, so a
     * broadcast sent while the fragment is stopped is lost and the next onStart's getEmployee has
     * to catch up.
     */
    private val broadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                val clickAction = intent.getStringExtra("com.prilavia.metapass.main.MainActivity.CLICK_ACTION")
                val aaId = intent.getStringExtra("com.prilavia.metapass.main.MainActivity.AA_ID")
                Timber.e("clickAction: $clickAction, aaId: $aaId")
                when(clickAction) {
                    "METAPASS_EMPLOYEE_REINST" -> {
                        // String?.equals is a Kotlin extension, so a missing AA_ID extra compares
                        // false and the broadcast is ignored rather than throwing.
                        if(aaId.equals("METAPASSEmployeePresentation")) {
                            homeViewModel.getEmployee()
                            homeViewModel.getMobileCertification()
                        }
                    }
                    "METAPASS_EMPLOYEE_REVOKE" -> {
                        // Same handling as a reinstatement: both actions only reload the employee
                        // and the mobile certification, and the observers of those results decide
                        // what the screen shows.
                        if(aaId.equals("METAPASSEmployeePresentation")) {
                            homeViewModel.getEmployee()
                            homeViewModel.getMobileCertification()
                        }
                    }
                    "KISA_CUSTOM_PUSH" -> {}
                }
            }
        }
    }

    /**
     * Any local broadcast carrying INTENT_ACTION_NFC_USAGE, such as one built by
     * newLocalBroadcastIntent, records a usage; the intent's content is not read.
     */
    private val nfcBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            homeViewModel.recordUsage()
        }
    }

    private lateinit var issueCardAuthResult: ActivityResultLauncher<Intent>

    // As the certification tab's reissue: a request the pass service took closes the main screen
    // for the completion screen.
    private val requestIssuePassResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // finish only schedules the activity's destruction, so requireContext on the next line
            // still returns a live context.
            requireActivity().finish()
            startActivity(CompleteIssueActivity.newIntent(requireContext(), CertType.PASS))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getDefaultAdapter returns null without NFC hardware, and setNfcAvailable is then never
        // called here, so the view model keeps whatever default it holds.
        nfcAdapter = NfcAdapter.getDefaultAdapter(requireContext())
        nfcAdapter?.let {
            homeViewModel.setNfcAvailable(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentHomeBinding.inflate(inflater, container, false)
        viewBinding.lifecycleOwner = viewLifecycleOwner
        viewBinding.viewModel = homeViewModel

        // Runs on every view creation, including after returning from the back stack, so the card
        // check and its toasts can repeat.
        homeViewModel.cardValidationCheck()

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setClickEvent()

        // Together with the getEmployee call in onStart, the first display asks for the employee
        // twice.
        homeViewModel.getEmployee()
        homeViewModel.getMobileCertification()

        // The action is only logged here; the logo and photo observers read it again to decide
        // whether to show the loading indicator.
        val action = activity?.intent?.action
        Timber.e("intent action: $action")

        issueCardAuthResult = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Timber.e("activityREsult: ${result.resultCode}")
            if(result.resultCode == Activity.RESULT_OK) {
                // Each OK result attaches a new observer to the LiveData returned by uidRequest;
                // LiveData removes it when the view lifecycle is destroyed.
                homeViewModel.uidRequest().observe(viewLifecycleOwner) { res->
                    val status = res.status
                    val resultCode = res.data?.result?.code
                    val resultMsg = res.data?.result?.desc
                    Timber.e("status: $status resultCode: $resultCode, result: $resultMsg")

                    when(res.status) {
                        Status.SUCCESS -> {
                            // On success the cached UID is refreshed before the card list is
                            // requested, so the later issueCard step works from the new UID.
                            homeViewModel.refreshUid()
                            requestCardList()
                            Timber.e("uidRequest success. uid: ${res.data?.result}")
                        }
                        Status.ERROR -> {
                            // Result code NO_CARD gets a non-cancellable dialog that must be
                            // acknowledged. Every other error only shows a toast, falling back to
                            // fixed text when the message is null.
                            if(res.data?.result?.code == RequestUidStatus.NO_CARD) {
                                AlertDialog.Builder(requireContext())
                                    .setMessage("카드번호 생성이 필요합니다.\n관리자에게 문의하세요.")
                                    .setCancelable(false)
                                    .setPositiveButton(R.string.ok) { dialog, _ ->
                                        dialog.dismiss()
                                    }
                                    .show()
                            } else {
                                Toast.makeText(requireContext(), res.message ?: "Unknown Error", Toast.LENGTH_LONG).show()
                            }
                        }
                        Status.LOADING -> Timber.e("uidRequest Loading...")
                    }
                }
            }
        }

        // Starts the issuance chain: credential authentication, then uidRequest on RESULT_OK, then
        // requestCardList, then issueCard, then cardValidationCheck.
        viewBinding.includeEmployeeCard.issuePassCardButton.setOnClickListener {
            val intent = RequestCredentialAuthActivity.create(requireContext(), "YOUR_SERVICE_ID")
            issueCardAuthResult.launch(intent)
        }

        homeViewModel.cardValidCheck.observe(viewLifecycleOwner) { res->
            if (res == null) return@observe
            when(res.status) {
                Status.SUCCESS -> {
                    Timber.e("cardValidCheck Success")
                    res.data?.let { data ->
                        // Only the first card with the company's card code is checked
                        for(card in data.card_list) {
                            // When no card in the list matches, nothing is shown and the service
                            // is not started.
                            if(card.cu_code == "CU2143092") {
                                // checkReIssue is only ever reached with a NORMAL card_status, so
                                // inside it issue_status alone decides between reissue and
                                // starting the service.
                                if(card.card_status == CardValidCheckStatus.NORMAL) {
                                    checkReIssue(card)
                                } else {
                                    makeToast("사용이 정지된 카드입니다. 관리자에게 문의하세요.")
                                }
                                break
                            }
                        }
                    }
                }
                Status.ERROR -> {
                    Timber.e("cardValidCheckError: ${res.message}")
                    // A failed check refreshes the UID as well as showing the message, falling
                    // back to fixed text when the message is null.
                    homeViewModel.refreshUid()
                    Toast.makeText(
                        requireContext(),
                        res.message ?: "알 수 없는 오류",
                        Toast.LENGTH_LONG
                    ).show()
                }
                else -> {}
            }
        }

        homeViewModel.passCert.observe(viewLifecycleOwner) { res ->
            if(res != null) {
                when (res.status) {
                    // LOADING and ERROR only toggle the shared loading indicator; an error leaves
                    // the current screen as it is.
                    Status.LOADING -> showLoading()
                    Status.SUCCESS -> {
                        dismissLoading()
                        res.data?.let { passCert ->
                            when (passCert.status) {
                                PassCertStatus.ACTIVE -> {
                                    // Only an ACTIVE certificate activates the pass CSN; the
                                    // revoked and expired cases clear the stored request ID
                                    // instead.
                                    homeViewModel.activatePassCSN(passCert)
                                }
                                PassCertStatus.ADMIN_REVOKE -> {
                                    Toast.makeText(
                                        context,
                                        "관리자에 의해 출입증이 폐기되었습니다.",
                                        Toast.LENGTH_LONG
                                    ).show()
                                    // openSelectIssuance only removes the pass request ID, so a
                                    // later pass request starts from a clean state.
                                    openSelectIssuance()
                                }
                                PassCertStatus.USER_REVOKE -> {
                                    Toast.makeText(
                                        context,
                                        "사용자에 의해 출입증이 폐기되었습니다.",
                                        Toast.LENGTH_LONG
                                    ).show()
                                    openSelectIssuance()
                                }
                                PassCertStatus.EXPIRED -> {
                                    Toast.makeText(
                                        context,
                                        "출입증이 만료되었습니다.",
                                        Toast.LENGTH_LONG
                                    ).show()
                                    openSelectIssuance()
                                }
                                else -> {}
                            }
                        }
                    }
                    Status.ERROR -> {
                        dismissLoading()
                    }
                }
            }
        }

        homeViewModel.cancelIssueEvent.observe(viewLifecycleOwner) {
            // Cancelling is confirmed first; only the positive button calls cancelIssuePass, and
            // the negative button just closes the dialog.
            AlertDialog.Builder(requireContext(), R.style.MyDialogTheme)
                .setMessage(R.string.certification_cancel_issue_message)
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    cancelIssuePass()
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }

        // The retry event reuses the same launcher as the default layout's pass request button, so
        // its result is handled by requestIssuePassResult.
        homeViewModel.retryIssueEvent.observe(viewLifecycleOwner, EventObserver {
            requestIssuePass()
        })

        homeViewModel.openQRCodeEvent.observe(viewLifecycleOwner) {
            openQRCode()
        }

        // A null employee ID tears everything down: the CSN is deactivated, the topic is
        // unsubscribed and local card data is deleted. A non-null ID is saved and subscribed again
        // each time it is emitted, and its revocation status decides the CSN.
        homeViewModel.employeeID.observe(viewLifecycleOwner) {
            if(it != null) {
                homeViewModel.saveEmployeeID(it)
                // A non-null ID is saved and subscribed again each time it is emitted, so repeated
                // emissions of the same ID repeat both calls.
                homeViewModel.subscribeTopic()
                homeViewModel.activateCSN(it)
            } else {
                // getMobileCertification is reloaded before the teardown steps run, so the
                // certificate state is fetched again once the employee ID is gone.
                homeViewModel.getMobileCertification()
                homeViewModel.deactivateCSN()
                homeViewModel.unSubscribeTopic()
                homeViewModel.deleteAllCardData()
                homeViewModel.refreshUid()
            }
        }

        homeViewModel.mobileCert.observe(viewLifecycleOwner) {
            if(it != null) {
                Timber.e("mobileCert: ${it.mobileNumber}, ${it.name}")
            }
        }

        // The result of recordUsage is only logged; a failed record shows nothing to the user.
        homeViewModel.recordEmployeeIDUsage.observe(viewLifecycleOwner) {
            Timber.e("recordUsage: ${it.status.name}")
        }
        homeViewModel.mainUpperTextLogo.observe(viewLifecycleOwner) {
            when(it.status) {
                Status.LOADING -> {
                    val action = activity?.intent?.action
                    // The loading indicator is suppressed when the activity was opened with
                    // METAPASS_EMPLOYEE_REVOKE; SUCCESS and ERROR still call dismissLoading.
                    if(action != "METAPASS_EMPLOYEE_REVOKE")
                        showLoading()
                }
                Status.SUCCESS -> {
                    dismissLoading()
                    // A URL that fails to load falls back to the bundled logo through error, the
                    // same image the ERROR branch shows.
                    Glide.with(this).load(it.data?.url)
                        .error(R.drawable.ic_metapass_logo_home)
                        .into(viewBinding.textLogoImage)
                }
                Status.ERROR -> {
                    dismissLoading()
                    Glide.with(this).load(R.drawable.ic_metapass_logo_home).into(viewBinding.textLogoImage)
                }
            }
        }
        homeViewModel.employeeImage.observe(viewLifecycleOwner) {
            when(it.status) {
                Status.LOADING -> {
                    val action = activity?.intent?.action
                    // Same rule as the logo: no loading indicator for an activity opened with
                    // METAPASS_EMPLOYEE_REVOKE.
                    if(action != "METAPASS_EMPLOYEE_REVOKE")
                    showLoading()
                }
                Status.SUCCESS -> {
                    dismissLoading()
                    // The photo is cropped to a circle only when loaded from the URL; the ERROR
                    // branch shows the bundled picture uncropped.
                    Glide.with(this).load(it.data?.url)
                        .error(R.drawable.ic_profile_pic_large)
                        .circleCrop()
                        .into(viewBinding.includeEmployeeCard.employeeImageView)
                }
                Status.ERROR -> {
                    dismissLoading()
                    Glide.with(this).load(R.drawable.ic_profile_pic_large)
                        .into(viewBinding.includeEmployeeCard.employeeImageView)
                }
            }
        }
    }

    /**
     * onStart and onStop are paired: the badge's CSN (activated once getEmployee's lookup found
     * it unrevoked), deactivateCSN and both receiver registrations happen only while the fragment
     * is visible. Local broadcasts sent while it is stopped are not delivered.
     */
    override fun onStart() {
        super.onStart()
        homeViewModel.getEmployee()
        // The cached pass certificate, if active, is reactivated on restart, without waiting for
        // passCert to emit again.
        homeViewModel.passCert.value?.data?.takeIf { it.status == PassCertStatus.ACTIVE }?.let { passCert ->
            homeViewModel.activatePassCSN(passCert)
        }
        // Both receivers are registered on each start and unregistered in onStop, keeping
        // registrations balanced across repeated start and stop cycles.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(nfcBroadcastReceiver, IntentFilter(
            INTENT_ACTION_NFC_USAGE))
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(broadcastReceiver, IntentFilter(
            "com.prilavia.metapass.main.MainActivity.REVOKE_EMPLOYEE_ID"))
    }

    override fun onStop() {
        super.onStop()
        // The CSN is deactivated on every stop, so onStart must reactivate it through getEmployee
        // and the passCert check.
        homeViewModel.deactivateCSN()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadcastReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(nfcBroadcastReceiver)
    }

    /**
     * Wires the QR code, employee ID issuance and pass request buttons; it is called once per view
     * from onViewCreated.
     */
    private fun setClickEvent() {
        viewBinding.includeEmployeeCard.qrCode.setOnClickListener {
            openQRCode()
        }

        viewBinding.includeDefaultLayout.employeeIssueBtn.setOnClickListener {
            issueEmployeeId()
        }

        viewBinding.includeDefaultLayout.passRequestBtn.setOnClickListener {
            requestIssuePass()
        }
    }

    /**
     * No result is read back; when the user returns, onStart calls getEmployee and the employeeID
     * observer picks up any new ID.
     */
    private fun issueEmployeeId() {
        val intent = Intent(requireContext(), AuthenticateGroupwareActivity::class.java)
        startActivity(intent)
    }

    /**
     * The result goes to requestIssuePassResult, which replaces the main screen with the
     * completion screen on RESULT_OK.
     */
    private fun requestIssuePass() {
        requestIssuePassResult.launch(Intent(requireContext(), RequestIssuePassActivity::class.java))
    }

    /**
     * Each call shows a new dialog instance on the activity's fragment manager with an empty tag.
     */
    private fun openQRCode() {
        val qrCodeDialogFragment = QRCodeDialogFragment()
        qrCodeDialogFragment.show(requireActivity().supportFragmentManager, "")
    }

    private fun openGroupwareAuthentication() {
        val intent = Intent(context, AuthenticateGroupwareActivity::class.java)
        startActivityForResult(intent, 1000)
    }

    private fun cancelIssuePass() {
        // Only a SUCCESS whose data is true completes the cancellation; false, LOADING and ERROR
        // leave the screen unchanged and show nothing.
        homeViewModel.cancelIssuePass().observe(viewLifecycleOwner) { res ->
            when(res.status) {
                Status.SUCCESS -> {
                    res.data?.let {data ->
                        if(data) {
                            completeCancelIssuePass()
                        }
                    }
                }
                Status.LOADING -> {

                }
                Status.ERROR -> {

                }
            }
        }
    }

    private fun completeCancelIssuePass() {
        // The stored request ID is removed before the confirmation dialog, so the state is cleared
        // even if the dialog is never acknowledged.
        homeViewModel.removePassRequestId()
        AlertDialog.Builder(requireContext(), R.style.MyDialogTheme)
            .setMessage(R.string.certification_complete_cancel_issue_message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) {dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun openSelectIssuance() {
        homeViewModel.removePassRequestId()
    }

    private fun checkReIssue(data: CardValidCheckInfo) {
        // issue_status 1 means the stored card data is deleted and the user is told to issue
        // again; any other value starts the card service.
        if(data.card_status == CardValidCheckStatus.NORMAL && data.issue_status == 1) {
            homeViewModel.deleteAllCardData()
            makeToast("출입카드가 재발급 되었습니다. 다시 발급해주세요.")
        } else {
            startCardService()
            // This toast is shown even when startCardService does nothing because card data or the
            // NFC adapter is missing.
            makeToast("출입을 하기 위해서는 홈 화면에서 태깅해주세요.")
        }
    }

    private fun startCardService() {
        // Both the stored card data and the NFC adapter must be present; otherwise no service is
        // started and nothing is reported.
        val data = homeViewModel.getCardData()
        data?.let {
            nfcAdapter?.let {
                val intent = CreateCardServiceIntent.getCardServiceIntent(requireContext(), data.mid,
                    data.m2key, data.uid, "02", 2)
                requireActivity().startService(intent)
            }
        }
    }

    /**
     * Shows a short toast, and only when isError is true it also removes the stored card usage
     * period.
     */
    private fun makeToast(message: String, isError: Boolean = false) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        if (isError) {
            homeViewModel.removeCardUsagePeriod()
        }
    }

    private fun requestCardList() {
        // A new observer is attached for each call, and it lives until the view lifecycle ends.
        homeViewModel.requestCardList().observe(viewLifecycleOwner) { res->
            when(res.status) {
                Status.LOADING -> { Timber.e("requestCardList: Loading...")}
                Status.SUCCESS -> {
                    Timber.e("requestCardList: success, ${res.data?.card_list}")
                    res.data?.let { data ->
                        data.card_list?.let { cards ->
                            // Only the first card with the company's card code is issued
                            for(info in cards) {
                                // Only the first card with a matching cu_code is issued; a null or
                                // non-matching list ends the chain without a message.
                                if(info.cu_code == "CU2143092") {
                                    issueCard(info)
                                    break
                                }
                            }
                        }
                    }
                }
                Status.ERROR -> {
                    Timber.e("requestCardList: error ${res.data?.result}")
                    Toast.makeText(
                        requireContext(),
                        res.message ?: "알 수 없는 오류",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    private fun issueCard(cardInfo: CardInfo) {
        homeViewModel.issueCard(cardInfo).observe(viewLifecycleOwner) { res->
            when(res.status) {
                Status.LOADING -> { Timber.e("issueCard: Loading...")}
                Status.SUCCESS -> {
                    Timber.e("issueCard: success, ${res.data?.result}")
                    // The usage period is loaded before cardValidationCheck, which sends the new
                    // card through the cardValidCheck observer and on to checkReIssue.
                    homeViewModel.loadCardUsagePeriod()
                    homeViewModel.cardValidationCheck()
                }
                Status.ERROR -> {
                    Timber.e("issueCard: error ${res.data?.result}")
                    Toast.makeText(
                        requireContext(),
                        res.message ?: "알 수 없는 오류",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newLocalBroadcastIntent(): Intent = Intent(INTENT_ACTION_NFC_USAGE)

        const val INTENT_ACTION_NFC_USAGE = "com.prilavia.metapass.home.NFC_USAGE"
    }
}
